/*
 * Implements Measurement by handing each call to a MeasurementCore. Property reads, logEvent and
 * getAppInstanceIdTime run on the caller's thread. The setters and the clear call wrap their
 * arguments in task objects queued on core.executor and return before those tasks run. The string
 * getters queue a task that fills a ResultHolder, then block in getString for a bounded wait and
 * return what the holder yields.
 */
package app.measurement;

import android.os.Bundle;

import androidx.annotation.Nullable;

import app.measurement.api.Measurement;
import app.measurement.core.ClearTask;
import app.measurement.core.GmpTask;
import app.measurement.core.IdTask;
import app.measurement.core.InvokeTask;
import app.measurement.core.MeasurementCore;
import app.measurement.core.ResultHolder;
import app.measurement.core.SetTask;

import java.util.List;
import java.util.Map;

public final class MeasurementImpl implements Measurement {
    public final MeasurementCore service;

    public MeasurementImpl(MeasurementCore service) {
        this.service = service;
    }

    @Override
    public final int getMaxUserProperties(String originAppId) {
        return service.getMaxUserProperties(originAppId);
    }

    @Override
    public final List<Bundle> getUserProperties(@Nullable String originAppId,
                                                @Nullable String propertyName) {
        return service.getUserProperties(originAppId, propertyName);
    }

    @Override
    public final Map<String, Object> getUserPropertiesMap(@Nullable String originAppId,
                                                          @Nullable String propertyName, boolean includeInternal) {
        return service.getUserPropertiesMap(originAppId, propertyName, includeInternal);
    }

    @Override
    public final void setConditionalUserProperty(Bundle conditionalUserProperty) {
        MeasurementCore core = this.service;
        // This InvokeTask takes the Bundle, while getAppInstanceId builds one with a ResultHolder
        // instead.
        InvokeTask task = new InvokeTask(core, conditionalUserProperty);
        // The task is only queued here, so the property may not be stored yet when this method
        // returns.
        core.executor.execute(task);
    }

    @Override
    public final void logEvent(String name, String params, Bundle properties) {
        // Runs directly on the caller's thread with fixed extra arguments, unlike the queued
        // setters.
        this.service.logEvent(name, params, properties, true, true, null);
    }

    @Override
    public final void clearConditionalUserProperty(String name) {
        MeasurementCore core = this.service;
        // This ClearTask takes the property name, while getCurrentScreenClass builds one with a
        // ResultHolder.
        ClearTask task = new ClearTask(core, name);
        core.executor.execute(task);
    }

    @Override
    public final void setUserProperty(String name, @Nullable String value,
                                      @Nullable Bundle properties) {
        MeasurementCore core = this.service;
        SetTask task = new SetTask(core, name, value, properties);
        core.executor.execute(task);
    }

    @Override
    public final void setUserId(String value) {
        MeasurementCore core = this.service;
        // This IdTask takes the user id, while getCurrentScreenName builds one with a
        // ResultHolder.
        IdTask task = new IdTask(core, value);
        core.executor.execute(task);
    }

    @Override
    public final long getAppInstanceIdTime() {
        return this.service.getAppInstanceIdTime();
    }

    @Override
    @Nullable
    public final String getAppInstanceId() {
        // The task runs on the core's executor; the holder waits up to the given time for its result.
        MeasurementCore core = this.service;
        ResultHolder holder = new ResultHolder();
        InvokeTask task = new InvokeTask(core, holder);
        core.executor.execute(task);
        // The wait here is 50, a tenth of the 500 that the other string getters allow.
        return holder.getString(50L);
    }

    @Override
    @Nullable
    public final String getCurrentScreenName() {
        MeasurementCore core = this.service;
        ResultHolder holder = new ResultHolder();
        IdTask task = new IdTask(core, holder);
        core.executor.execute(task);
        // Uses the longer limit of 500, so a slow executor holds the calling thread longer here
        // than in getAppInstanceId.
        return holder.getString(500L);
    }

    @Override
    @Nullable
    public final String getCurrentScreenClass() {
        MeasurementCore core = this.service;
        ResultHolder holder = new ResultHolder();
        ClearTask task = new ClearTask(core, holder);
        core.executor.execute(task);
        return holder.getString(500L);
    }


    @Override
    @Nullable
    public final String getGmpAppId() {
        MeasurementCore core = this.service;
        ResultHolder holder = new ResultHolder();
        GmpTask task = new GmpTask(core, holder);
        core.executor.execute(task);
        return holder.getString(500L);
    }
}
