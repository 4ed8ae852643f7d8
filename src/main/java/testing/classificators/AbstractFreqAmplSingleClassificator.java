/*
 * Base for classificators that judge one subject directory from three stored matrices:
 * containsERP(dirPath) reads the amplitude, frequency and IMF matrices into the protected fields,
 * then calls the subclass's no-argument containsERP, which reads those fields. Load failures
 * become ClassifactionException; each call overwrites the fields, so an instance holds only the
 * most recent directory's data.
 */
package testing.classificators;

import Utils.Matrix;

import data.HhtTransformStoreResults;
import data.MatrixReader;

import java.io.IOException;
import java.text.ParseException;

public abstract class AbstractFreqAmplSingleClassificator implements
		Classificator {

	protected Matrix ampl;
	protected Matrix freq;
	protected Matrix imfs;
	protected String id;

	/**
	 * Called only after loadData has filled ampl, freq and imfs.
	 */
	protected abstract boolean containsERP();

	protected void loadData(String dirPath) throws IOException, ParseException {
		MatrixReader mr = new MatrixReader();
		ampl = mr.readFromFile(dirPath + "//" + HhtTransformStoreResults.ALL_IMFS_MAP_AMPL_FILENAME, false);
		freq = mr.readFromFile(dirPath + "//" + HhtTransformStoreResults.ALL_IMFS_MAP_FREQ_FILENAME, false);
		imfs = mr.readFromFile(dirPath + "//" + HhtTransformStoreResults.ALL_IMFS_FILENAME, true);

	}

	public boolean containsERP(String dirPath) throws ClassifactionException {
		try {
			loadData(dirPath);
			return containsERP();
		} catch (IOException e) {
			throw new ClassifactionException(
					"Cannot load data properly.", e);
		} catch (ParseException e) {
			throw new ClassifactionException(
					"Cannot load data properly, invalid file format.", e);
		}
	}

	@Override
	public String getConfiguration() {
		return toString();
	}

	@Override
    public String getId() {
        return id;
    }

    public final void setId(String id) {
        this.id = id;
    }

}
