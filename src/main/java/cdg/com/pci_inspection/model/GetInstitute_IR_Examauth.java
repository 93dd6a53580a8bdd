/*
 * Holds six String values supplied at construction, plus editTextValue and radiobuttonValue, which
 * only their setters fill. Each field has a plain getter and setter with no validation, so values
 * such as email_id and ph_number are stored exactly as given.
 */
package cdg.com.pci_inspection.model;

public class GetInstitute_IR_Examauth {

    /**
     * This field and radiobuttonValue are not set by the constructor and read as null until their
     * setters are called.
     */
    private String editTextValue;
    private String radiobuttonValue;
    private String email_id;
    private String course_id;
    private String exam_authry_name;
    private String ph_number;
    private String coursename;
    private String message;

    /**
     * The parameter order is email_id, course_id, exam_authry_name, ph_number, coursename,
     * message. Every parameter is a String, so swapped arguments compile unnoticed and land in the
     * wrong fields.
     */
    public GetInstitute_IR_Examauth(String email_id, String course_id, String exam_authry_name, String ph_number, String coursename, String message) {
        this.email_id = email_id;
        this.course_id = course_id;
        this.exam_authry_name = exam_authry_name;
        this.ph_number = ph_number;
        this.coursename = coursename;
        this.message = message;
    }

    public String getEditTextValue() {
        return editTextValue;
    }

    /**
     * Overwrites any earlier value. Passing null restores the unset state.
     */
    public void setEditTextValue(String editTextValue) {
        this.editTextValue = editTextValue;
    }

    public String getRadiobuttonValue() {
        return radiobuttonValue;
    }

    public void setRadiobuttonValue(String radiobuttonValue) {
        this.radiobuttonValue = radiobuttonValue;
    }

    public String getEmail_id() {
        return email_id;
    }

    public void setEmail_id(String email_id) {
        this.email_id = email_id;
    }

    public String getCourse_id() {
        return course_id;
    }

    public void setCourse_id(String course_id) {
        this.course_id = course_id;
    }

    public String getExam_authry_name() {
        return exam_authry_name;
    }

    public void setExam_authry_name(String exam_authry_name) {
        this.exam_authry_name = exam_authry_name;
    }

    public String getPh_number() {
        return ph_number;
    }

    public void setPh_number(String ph_number) {
        this.ph_number = ph_number;
    }

    public String getCoursename() {
        return coursename;
    }

    public void setCoursename(String coursename) {
        this.coursename = coursename;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
