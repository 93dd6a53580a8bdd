/*
 * Holds sixteen private module status strings for one institute, all set once in the constructor.
 * The class declares no getters or setters, so its fields cannot be changed after construction.
 */
package cdg.com.pci_inspection.model;

/**
 * The fill status of each inspection module of one institute, as CheckList reports it.
 */
public class Module_Check {
    private String miscellaneous;
    private String basicRecords;
    private String residential;
    private String finance;
    private String inspection;
    private String physicalEquipments;
    private String generalInfo;
    private String trainingQuality;
    private String assesment;
    private String infrastructure;
    private String curriculum;
    private String library;
    private String advisories;
    private String keyCheckList;
    private String courseDetails;
    private String labInfo;

    /**
     * All sixteen parameters are strings in field order. Swapping two arguments compiles without
     * error and silently stores a status under the wrong module, so callers must keep this exact
     * order.
     */
    public Module_Check(String miscellaneous, String basicRecords, String residential, String finance, String inspection,
                        String physicalEquipments, String generalInfo, String trainingQuality, String assesment,
                        String infrastructure, String curriculum, String library, String advisories,
                        String keyCheckList, String courseDetails, String labInfo) {
        this.miscellaneous = miscellaneous;
        this.basicRecords = basicRecords;
        this.residential = residential;
        this.finance = finance;
        this.inspection = inspection;
        this.physicalEquipments = physicalEquipments;
        this.generalInfo = generalInfo;
        this.trainingQuality = trainingQuality;
        this.assesment = assesment;
        this.infrastructure = infrastructure;
        this.curriculum = curriculum;
        this.library = library;
        this.advisories = advisories;
        this.keyCheckList = keyCheckList;
        this.courseDetails = courseDetails;
        this.labInfo = labInfo;
    }
}
