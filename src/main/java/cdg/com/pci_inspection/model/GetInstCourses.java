/*
 * Holds one course record as five String values that the constructor fills and each getter and
 * setter reads or replaces. Nothing is validated, converted or trimmed, so null or empty text
 * passes straight through to whoever reads it.
 */
package cdg.com.pci_inspection.model;

public class GetInstCourses {
    private String course_id;
    private String course_type;
    private String apprvd_upto;
    private String course_name;
    private String apprvd_intake;

    /**
     * All five parameters are Strings, so the compiler cannot catch swapped arguments. Callers
     * must pass them in this order: course_id, course_type, apprvd_upto, course_name,
     * apprvd_intake.
     */
    public GetInstCourses(String course_id, String course_type, String apprvd_upto, String course_name, String apprvd_intake) {
        this.course_id = course_id;
        this.course_type = course_type;
        this.apprvd_upto = apprvd_upto;
        this.course_name = course_name;
        this.apprvd_intake = apprvd_intake;
    }

    public String getCourse_id() {
        return course_id;
    }

    public void setCourse_id(String course_id) {
        this.course_id = course_id;
    }

    public String getCourse_type() {
        return course_type;
    }

    public void setCourse_type(String course_type) {
        this.course_type = course_type;
    }

    public String getApprvd_upto() {
        return apprvd_upto;
    }

    public void setApprvd_upto(String apprvd_upto) {
        this.apprvd_upto = apprvd_upto;
    }

    public String getCourse_name() {
        return course_name;
    }

    public void setCourse_name(String course_name) {
        this.course_name = course_name;
    }

    public String getApprvd_intake() {
        return apprvd_intake;
    }

    public void setApprvd_intake(String apprvd_intake) {
        this.apprvd_intake = apprvd_intake;
    }
}
