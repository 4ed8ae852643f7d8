/*
 * Holds seven boolean switches as a bean with final getters and setters. An instance is created
 * through getCfgAsBean, which reads a file under the name "ResultsConfigs". Every flag defaults to
 * false except storeEachImfMap.
 */
package data;

import Utils.BeanUtils;

public class ResultsConfigs {

    private boolean genPdfFromImfs = false;
    private boolean genPdfFromImfsMaps = false;
    private boolean genImfsAllMapPdf = false;
    private boolean genImfMapToSignalPdf = false;
    private boolean genImfsToSginalPdf = false;
    /**
     * This is the only switch that is on when the file does not set it.
     */
    private boolean storeEachImfMap = true;
    private boolean storeImfsAsColumns = false;

    /**
     * The accessors are final, so subclasses keep these exact get and set rules.
     */
    public final boolean isGenPdfFromImfs() {
        return genPdfFromImfs;
    }

    public final void setGenPdfFromImfs(boolean genPdfFromImfs) {
        this.genPdfFromImfs = genPdfFromImfs;
    }

    public final boolean isGenPdfFromImfsMaps() {
        return genPdfFromImfsMaps;
    }

    public final void setGenPdfFromImfsMaps(boolean genPdfFromImfsMaps) {
        this.genPdfFromImfsMaps = genPdfFromImfsMaps;
    }

    public final boolean isGenImfsAllMapPdf() {
        return genImfsAllMapPdf;
    }

    public final void setGenImfsAllMapPdf(boolean genImfsAllMapPdf) {
        this.genImfsAllMapPdf = genImfsAllMapPdf;
    }

    /**
     * Delegates to BeanUtils.readBean with this class, the file name and the key "ResultsConfigs",
     * and returns whatever that call builds.
     */
    public final static ResultsConfigs getCfgAsBean(String filename) {
        return BeanUtils.readBean(ResultsConfigs.class, filename, "ResultsConfigs");
    }

    public final boolean isGenImfMapToSignalPdf() {
        return genImfMapToSignalPdf;
    }

    public final void setGenImfMapToSignalPdf(boolean genImfMapToSignalPdf) {
        this.genImfMapToSignalPdf = genImfMapToSignalPdf;
    }

    public final boolean isGenImfsToSginalPdf() {
        return genImfsToSginalPdf;
    }

    public final void setGenImfsToSginalPdf(boolean genImfsToSginalPdf) {
        this.genImfsToSginalPdf = genImfsToSginalPdf;
    }

    public final boolean isStoreEachImfMap() {
        return storeEachImfMap;
    }

    public final void setStoreEachImfMap(boolean storeEachImfMap) {
        this.storeEachImfMap = storeEachImfMap;
    }

    public final boolean isStoreImfsAsColumns() {
        return storeImfsAsColumns;
    }

    public final void setStoreImfsAsColumns(boolean storeImfsAsColumns) {
        this.storeImfsAsColumns = storeImfsAsColumns;
    }
}
