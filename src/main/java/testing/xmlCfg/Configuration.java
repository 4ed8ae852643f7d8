package testing.xmlCfg;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for Configuration complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="Configuration">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="logpath" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="configsPath" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="dataPath" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="resultPath" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="timeout" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="samplingFrequency" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="useNSamples" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="fileNameList" type="{runnerCfg}dataFilesNameList"/>
 *         &lt;element name="cfgsList" type="{runnerCfg}dataFilesNameList"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Configuration", propOrder = {
    "logpath",
    "configsPath",
    "dataPath",
    "resultPath",
    "timeout",
    "samplingFrequency",
    "useNSamples",
    "fileNameList",
    "cfgsList"
})
public class Configuration {

    // With field access, JAXB binds these fields directly and never calls the accessors, so logic
    // added to a setter is skipped during unmarshalling. A missing required element is not
    // rejected unless a schema is set on the unmarshaller; the field is just left null.
    @XmlElement(required = true)
    protected String logpath;
    @XmlElement(required = true)
    protected String configsPath;
    @XmlElement(required = true)
    protected String dataPath;
    @XmlElement(required = true)
    protected String resultPath;
    // The three ints have no required flag because a primitive cannot be null; when the element is
    // absent the field stays 0, which cannot be told apart from an explicit 0 in the file.
    protected int timeout;
    protected int samplingFrequency;
    protected int useNSamples;
    // Both lists share the DataFilesNameList type, and their position in propOrder fixes the
    // output order, so renaming or reordering a field here must be matched in propOrder above.
    @XmlElement(required = true)
    protected DataFilesNameList fileNameList;
    @XmlElement(required = true)
    protected DataFilesNameList cfgsList;

    /**
     * Gets the value of the logpath property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLogpath() {
        // Returns null when the document had no logpath element or the setter was never called.
        return logpath;
    }

    /**
     * Sets the value of the logpath property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLogpath(String value) {
        // No check is made, so null or an empty string is stored as given and would be written
        // back out or omitted on marshalling.
        this.logpath = value;
    }

    /**
     * Gets the value of the configsPath property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getConfigsPath() {
        return configsPath;
    }

    /**
     * Sets the value of the configsPath property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setConfigsPath(String value) {
        this.configsPath = value;
    }

    /**
     * Gets the value of the dataPath property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDataPath() {
        return dataPath;
    }

    /**
     * Sets the value of the dataPath property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDataPath(String value) {
        this.dataPath = value;
    }

    /**
     * Gets the value of the resultPath property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getResultPath() {
        return resultPath;
    }

    /**
     * Sets the value of the resultPath property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setResultPath(String value) {
        this.resultPath = value;
    }

    /**
     * Gets the value of the timeout property.
     * 
     */
    public int getTimeout() {
        // Zero both when the element was absent and when it held 0; no unit or range is enforced
        // here.
        return timeout;
    }

    /**
     * Sets the value of the timeout property.
     * 
     */
    public void setTimeout(int value) {
        this.timeout = value;
    }

    /**
     * Gets the value of the samplingFrequency property.
     * 
     */
    public int getSamplingFrequency() {
        return samplingFrequency;
    }

    /**
     * Sets the value of the samplingFrequency property.
     * 
     */
    public void setSamplingFrequency(int value) {
        // Any int is accepted, including zero or negative values.
        this.samplingFrequency = value;
    }

    /**
     * Gets the value of the useNSamples property.
     * 
     */
    public int getUseNSamples() {
        return useNSamples;
    }

    /**
     * Sets the value of the useNSamples property.
     * 
     */
    public void setUseNSamples(int value) {
        // Any int is accepted; nothing ties it to the number of entries in fileNameList.
        this.useNSamples = value;
    }

    /**
     * Gets the value of the fileNameList property.
     * 
     * @return
     *     possible object is
     *     {@link DataFilesNameList }
     *     
     */
    public DataFilesNameList getFileNameList() {
        // The live object is returned, not a copy, so changes made through it alter this
        // configuration.
        return fileNameList;
    }

    /**
     * Sets the value of the fileNameList property.
     * 
     * @param value
     *     allowed object is
     *     {@link DataFilesNameList }
     *     
     */
    public void setFileNameList(DataFilesNameList value) {
        this.fileNameList = value;
    }

    /**
     * Gets the value of the cfgsList property.
     * 
     * @return
     *     possible object is
     *     {@link DataFilesNameList }
     *     
     */
    public DataFilesNameList getCfgsList() {
        return cfgsList;
    }

    /**
     * Sets the value of the cfgsList property.
     * 
     * @param value
     *     allowed object is
     *     {@link DataFilesNameList }
     *     
     */
    public void setCfgsList(DataFilesNameList value) {
        this.cfgsList = value;
    }

}
