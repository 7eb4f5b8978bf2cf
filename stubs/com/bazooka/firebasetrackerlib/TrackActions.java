// Stand-in for the Bazooka tracker library's com.bazooka.firebasetrackerlib.TrackActions (outside
// code, served by no registry): the events the app tracks, with the values its code names.
package com.bazooka.firebasetrackerlib;

public enum TrackActions {
    AOA_START_LOAD,
    AOA_LOADED_SUCCESS,
    AOA_LOADED_FAILED,
    AOA_LOAD_IN_SPLASH,
    AOA_SHOW_IN_SPLASH
}
