// Stand-in for the Tencent lbssearch SDK's TranslateParam (not served): points to convert to GCJ-02.
package com.tencent.lbssearch.object.param;

import com.tencent.lbssearch.object.Location;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TranslateParam {
    private final List<Location> locations = new ArrayList<>();
    private CoordTypeEnum coordType;

    public TranslateParam addLocation(Location location) {
        locations.add(location);
        return this;
    }

    public TranslateParam locations(Location... locations) {
        this.locations.clear();
        this.locations.addAll(Arrays.asList(locations));
        return this;
    }

    public TranslateParam coord_type(CoordTypeEnum coordType) {
        this.coordType = coordType;
        return this;
    }

    public List<Location> getLocations() {
        return locations;
    }

    public CoordTypeEnum getCoordType() {
        return coordType;
    }
}
