// Stand-in for the country model of the bazooka network library
// (com.bazooka.networklibs.core.model.Country): the answer of the ip-api.com/json lookup, of which
// only the ISO country code is read. A plain bean that Gson fills.
package com.bazooka.networklibs.core.model;

public class Country {
    private String countryCode;

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }
}
