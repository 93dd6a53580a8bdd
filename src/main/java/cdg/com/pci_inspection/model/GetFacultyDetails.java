/*
 * Read-only holder for one faculty row: the constructor sets all five strings and the getters only
 * return them.
 */
package cdg.com.pci_inspection.model;

/**
 * One faculty member of an existing institute. image is Base64, or "No Image".
 */
public class GetFacultyDetails {
    private String faculty_id;
    private String full_name;
    private String desg;
    private String qualif;
    private String image;

    /**
     * Values are stored exactly as given, with no null or format checks.
     */
    public GetFacultyDetails(String faculty_id, String full_name, String desg, String qualif, String image) {
        this.faculty_id = faculty_id;
        this.full_name = full_name;
        this.desg = desg;
        this.qualif = qualif;
        this.image = image;
    }

    public String getFaculty_id() {
        return faculty_id;
    }

    public String getFull_name() {
        return full_name;
    }

    public String getDesg() {
        return desg;
    }

    public String getQualif() {
        return qualif;
    }

    public String getImage() {
        return image;
    }
}
