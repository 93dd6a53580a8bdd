/*
 * Holds seven String values supplied at construction, plus editTextValue and radiobuttonValue,
 * which only their setters fill. Each field has a plain getter and setter; nothing is checked,
 * trimmed or converted.
 */
package cdg.com.pci_inspection.model;

public class GetInstitute_IR_Curnt_conduct {
    /**
     * The constructor does not assign this field or radiobuttonValue, so both read as null on a
     * new instance. Callers must set them, or handle null, before reading.
     */
    private String editTextValue;
    private String radiobuttonValue;
    private String course_id;
    private String cond_year;
    private String course_name;
    private String approval;
    private String cond_aca_session;
    private String message;
    private String cond_intake;

    /**
     * The parameter order is course_id, cond_year, course_name, approval, cond_aca_session,
     * message, cond_intake. With seven String parameters, a swapped pair still compiles, so
     * callers must match this order exactly.
     */
    public GetInstitute_IR_Curnt_conduct(String course_id, String cond_year, String course_name, String approval, String cond_aca_session, String message, String cond_intake) {
        this.course_id = course_id;
        this.cond_year = cond_year;
        this.course_name = course_name;
        this.approval = approval;
        this.cond_aca_session = cond_aca_session;
        this.message = message;
        this.cond_intake = cond_intake;
    }

    public String getCourse_name() {
        return course_name;
    }

    public void setCourse_name(String course_name) {
        this.course_name = course_name;
    }

    public String getCourse_id() {
        return course_id;
    }

    public void setCourse_id(String course_id) {
        this.course_id = course_id;
    }

    public String getCond_year() {
        return cond_year;
    }

    public void setCond_year(String cond_year) {
        this.cond_year = cond_year;
    }

    public String getApproval() {
        return approval;
    }

    public void setApproval(String approval) {
        this.approval = approval;
    }

    public String getCond_aca_session() {
        return cond_aca_session;
    }

    public void setCond_aca_session(String cond_aca_session) {
        this.cond_aca_session = cond_aca_session;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCond_intake() {
        return cond_intake;
    }

    public void setCond_intake(String cond_intake) {
        this.cond_intake = cond_intake;
    }

    public String getEditTextValue() {
        return editTextValue;
    }

    /**
     * A later call replaces the earlier value. Passing null puts the field back into its unset
     * state.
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
}
