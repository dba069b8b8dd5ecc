/*
 * Maps the reply about the client's trainer onto two separate objects, because the reply carries
 * the trainer's details and the page address under different keys. Gson fills the private fields
 * by reflection and no setters exist, so after parsing the objects are only read through their
 * getters. A key that is absent from the reply leaves its field, or the whole nested object, null.
 */
package com.evberio.fitsw.model;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of reading the client's own trainer: the trainer's public details under "data", the page address under
 * "dataNoArray".
 */
public class MyTrainerData extends GenericWebResponse {

    @SerializedName("data")
    private TrainerBio data;
    @SerializedName("dataNoArray")
    private TrainerPage dataNoArray;

    public TrainerBio getData() {
        return data;
    }

    public TrainerPage getDataNoArray() {
        return dataNoArray;
    }

    public static class TrainerBio {
        private String user_name;
        private String user_email;
        private String phone;
        private String bio;
        private String specialty;
        private String certifications;
        private String profilePic;

        public String getUser_name() {
            return user_name;
        }

        public String getUser_email() {
            return user_email;
        }

        public String getPhone() {
            return phone;
        }

        public String getBio() {
            return bio;
        }

        public String getSpecialty() {
            return specialty;
        }

        public String getCertifications() {
            return certifications;
        }

        public String getProfilePic() {
            return profilePic;
        }
    }

    public static class TrainerPage {
        private String trainerPageAddress;

        public String getTrainerPageAddress() {
            return trainerPageAddress;
        }
    }
}
