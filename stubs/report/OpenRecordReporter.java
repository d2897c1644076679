// Stand-in for the door SDK's open-record reporter: holds the record to report.
package report;

public class OpenRecordReporter {
    private OpenRecord openRecord;

    public void setOpenRecord(OpenRecord openRecord) {
        this.openRecord = openRecord;
    }
}
