/*
 * Gson model for the nested country, state and city arrays. Gson fills the fields by reflection
 * from the JSON keys name, state and city, so renaming a field breaks parsing, and a missing key
 * leaves its field null.
 */
package com.galbeto.flirt.app.dialog.location;

import java.util.List;

/**
 * 国家 → 州 → 城市，对应 assets/location.json
 */
public class LocationEnt {
    private String name;
    private List<StateDTO> state;

    public String getName() {
        return name;
    }

    public List<StateDTO> getState() {
        return state;
    }

    public static class StateDTO {
        private String name;
        private List<CityDTO> city;

        public String getName() {
            return name;
        }

        public List<CityDTO> getCity() {
            return city;
        }

        public static class CityDTO {
            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
