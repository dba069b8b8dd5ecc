/*
 * Holds the reply of the profile page calls as three optional parts, filled by whichever call
 * answered: the account fields as ProfileUser under "dataNoArray", the page fields as ProfilePage
 * under "data", and the country names under "countries". Gson creates the outer object and both
 * nested ones through their no-argument constructors and sets each annotated field by its key. A
 * part absent from a reply stays null, so a reader must check the part its own call returns. The
 * setters let code build or change a reply object by hand, and nothing here checks the values.
 */
package com.evberio.fitsw.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the profile page calls (profileMobWeb.php): the user's account fields, the trainer's
 * page, or the country list. After a field change, data holds the field and its new value.
 */
public class ProfileTrainerData {

    /**
     * success is kept as the reply's text, not as a boolean, so any test of it is a string
     * comparison.
     */
    @SerializedName("success")
    @Expose
    private String success;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("dataNoArray")
    @Expose
    private ProfileUser dataNoArray;
    /**
     * The page read and the field-change reply share this key and type, so an object from a field
     * change has every page field null except field and value and must not be treated as a full
     * page.
     */
    @SerializedName("data")
    @Expose
    private ProfilePage data;
    /**
     * The order of this list matters because ProfilePage.country is a position in it: country "3"
     * names countries.get(2).
     */
    @SerializedName("countries")
    @Expose
    private List<String> countries;

    /**
     * Kept so that Gson, and code that builds a reply by hand, can create an empty object in which
     * every field starts null.
     */
    public ProfileTrainerData() {
    }

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ProfileUser getDataNoArray() {
        return dataNoArray;
    }

    public void setDataNoArray(ProfileUser dataNoArray) {
        this.dataNoArray = dataNoArray;
    }

    public ProfilePage getData() {
        return data;
    }

    public void setData(ProfilePage data) {
        this.data = data;
    }

    public List<String> getCountries() {
        return countries;
    }

    public void setCountries(List<String> countries) {
        this.countries = countries;
    }

    /**
     * The user's account as the profile page reads it; every field is text exactly as the reply
     * sends it, and a missing key leaves its field null.
     */
    public static class ProfileUser {

        @SerializedName("email")
        @Expose
        private String email;
        @SerializedName("userIDNumber")
        @Expose
        private String userIDNumber;
        @SerializedName("userName")
        @Expose
        private String userName;
        @SerializedName("phone")
        @Expose
        private String phone;
        @SerializedName("notificationEmail")
        @Expose
        private String notificationEmail;
        @SerializedName("password")
        @Expose
        private String password;
        @SerializedName("profilePic")
        @Expose
        private String profilePic;

        public ProfileUser() {
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getUserIDNumber() {
            return userIDNumber;
        }

        public void setUserIDNumber(String userIDNumber) {
            this.userIDNumber = userIDNumber;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getNotificationEmail() {
            return notificationEmail;
        }

        public void setNotificationEmail(String notificationEmail) {
            this.notificationEmail = notificationEmail;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public String getProfilePic() {
            return profilePic;
        }

        public void setProfilePic(String profilePic) {
            this.profilePic = profilePic;
        }
    }

    /**
     * The trainer's public page; country is the 1-based index in the country list.
     */
    public static class ProfilePage {

        /**
         * field names the changed page setting and value holds its new text; both stay null after
         * a full page read.
         */
        @SerializedName("field")
        @Expose
        private String field;
        @SerializedName("value")
        @Expose
        private String value;
        @SerializedName("myPageSectionHeader")
        @Expose
        private String myPageSectionHeader;
        @SerializedName("pageAddress")
        @Expose
        private String pageAddress;
        @SerializedName("headline")
        @Expose
        private String headline;
        @SerializedName("bio")
        @Expose
        private String bio;
        @SerializedName("specialty")
        @Expose
        private String specialty;
        @SerializedName("certifications")
        @Expose
        private String certifications;
        /**
         * The two training options are text flags as sent, not booleans, so they are compared as
         * strings.
         */
        @SerializedName("onlineTraining")
        @Expose
        private String onlineTraining;
        @SerializedName("inPersonTraining")
        @Expose
        private String inPersonTraining;
        /**
         * Held as text, so the 1-based index must be parsed before use: "1" is the first country,
         * countries.get(0), and a null or non-numeric value gives no position.
         */
        @SerializedName("country")
        @Expose
        private String country;
        @SerializedName("zipCode")
        @Expose
        private String zipCode;
        /**
         * These three visibility settings keep the reply's text with no conversion to boolean;
         * Gson's string handling also turns a JSON number or boolean here into its text, so 1
         * becomes "1".
         */
        @SerializedName("showPhone")
        @Expose
        private String showPhone;
        @SerializedName("showEmail")
        @Expose
        private String showEmail;
        @SerializedName("showPicture")
        @Expose
        private String showPicture;

        public ProfilePage() {
        }

        public String getField() {
            return field;
        }

        public void setField(String field) {
            this.field = field;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getMyPageSectionHeader() {
            return myPageSectionHeader;
        }

        public void setMyPageSectionHeader(String myPageSectionHeader) {
            this.myPageSectionHeader = myPageSectionHeader;
        }

        public String getPageAddress() {
            return pageAddress;
        }

        public void setPageAddress(String pageAddress) {
            this.pageAddress = pageAddress;
        }

        public String getHeadline() {
            return headline;
        }

        public void setHeadline(String headline) {
            this.headline = headline;
        }

        public String getBio() {
            return bio;
        }

        public void setBio(String bio) {
            this.bio = bio;
        }

        public String getSpecialty() {
            return specialty;
        }

        public void setSpecialty(String specialty) {
            this.specialty = specialty;
        }

        public String getCertifications() {
            return certifications;
        }

        public void setCertifications(String certifications) {
            this.certifications = certifications;
        }

        public String getOnlineTraining() {
            return onlineTraining;
        }

        public void setOnlineTraining(String onlineTraining) {
            this.onlineTraining = onlineTraining;
        }

        public String getInPersonTraining() {
            return inPersonTraining;
        }

        public void setInPersonTraining(String inPersonTraining) {
            this.inPersonTraining = inPersonTraining;
        }

        public String getCountry() {
            return country;
        }

        /**
         * The caller passes a 1-based position as text, for example "1" for the list's first
         * entry, and the value is stored as given.
         */
        public void setCountry(String country) {
            this.country = country;
        }

        public String getZipCode() {
            return zipCode;
        }

        public void setZipCode(String zipCode) {
            this.zipCode = zipCode;
        }

        public String getShowPhone() {
            return showPhone;
        }

        public void setShowPhone(String showPhone) {
            this.showPhone = showPhone;
        }

        public String getShowEmail() {
            return showEmail;
        }

        public void setShowEmail(String showEmail) {
            this.showEmail = showEmail;
        }

        public String getShowPicture() {
            return showPicture;
        }

        public void setShowPicture(String showPicture) {
            this.showPicture = showPicture;
        }
    }
}
