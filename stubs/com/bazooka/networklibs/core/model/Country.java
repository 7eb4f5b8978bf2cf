// Stand-in for the Bazooka network library's com.bazooka.networklibs.core.model.Country (outside code,
// served by no registry): the answer of the IP-locale lookup, parsed with Gson from {"countryCode":..}.
package com.bazooka.networklibs.core.model;

public class Country {

    private String countryCode;

    public String getCountryCode() {
        return countryCode;
    }
}
