/*
 * Holds five String values for one institute entry, all set through the constructor and each
 * exposed by a plain getter and setter. Nothing is validated, so url is stored as raw text and is
 * not parsed or checked as a URL.
 */
package cdg.com.pci_inspection.model;

public class ListOfInstitues {
    private String institueCode;
    private String institueName;

    private String url;
    private String status_ws;
    private String institutetype_ws;

    /**
     * The parameter order is institueCode, institueName, url, status_ws, institutetype_ws. The
     * accessors below appear in a different order, and every parameter is a String, so callers
     * must follow this constructor order to avoid silently misplacing values.
     */
    public ListOfInstitues(String institueCode, String institueName, String url, String status_ws, String institutetype_ws) {
        this.institueCode = institueCode;
        this.institueName = institueName;
        this.url = url;
        this.status_ws = status_ws;
        this.institutetype_ws = institutetype_ws;
    }

    public String getInstitutetype_ws() {
        return institutetype_ws;
    }

    public void setInstitutetype_ws(String institutetype_ws) {
        this.institutetype_ws = institutetype_ws;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getInstitueCode() {
        return institueCode;
    }

    public void setInstitueCode(String institueCode) {
        this.institueCode = institueCode;
    }

    public String getInstitueName() {
        return institueName;
    }

    public void setInstitueName(String institueName) {
        this.institueName = institueName;
    }

    public String getStatus_ws() {
        return status_ws;
    }

    /**
     * Replaces the stored value outright. Any code holding this same instance sees the new value.
     */
    public void setStatus_ws(String status_ws) {
        this.status_ws = status_ws;
    }


}
