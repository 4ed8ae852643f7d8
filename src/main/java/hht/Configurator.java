/*
 * Builds an empirical mode decomposition by reading the bean named "emd" from the given file.
 */
package hht;

import Utils.BeanUtils;

import hht.emd.EmpiricalModeDecomposition;

@Deprecated
public class Configurator {
    public static EmpiricalModeDecomposition getEmd(String filename) {
        return BeanUtils.readBean(EmpiricalModeDecomposition.class, filename, "emd");
    }
}
