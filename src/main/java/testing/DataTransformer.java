/*
 * Copies averaged data files from a subject/subdirectory tree into a flat per-subject layout: each
 * .txt file found two levels down is copied to outputPath/subject/ under a name built from its
 * subdirectory and from whether its own name contains "A_".
 */
package testing;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.filefilter.DirectoryFileFilter;
import org.apache.commons.io.filefilter.SuffixFileFilter;

/**
 * Copies averaged data files into per-subject directories under new names.
 */
public class DataTransformer {

  /**
   * Copies every .txt file from inputPath/subject/subdir to outputPath/subject,
   * naming it after the subdirectory.
   * @param inputPath source directory
   * @param outputPath target directory
   */
  public static void copyAndRename(String inputPath, String outputPath) {
    File input = new File(inputPath);
    
    String subjects[] = input.list(DirectoryFileFilter.INSTANCE);
    
    for (String subj : subjects) {
      // Paths are joined by plain concatenation, so inputPath and outputPath must end with a
      // separator.
      File dir = new File(inputPath + subj);
      
      String subdirs[] = dir.list(DirectoryFileFilter.INSTANCE);
      
      for (String subdir : subdirs) {
        File subDirF = new File(inputPath + subj + "//" + subdir);
        
        String files[] = subDirF.list(new SuffixFileFilter(".txt"));
        
        for (String file : files) {
          File from = new File(inputPath + subj + "//" + subdir + "//" + file);
          File to;
          String toFile;
          // Example: subj01/10/A_avg.txt becomes subj01/10_Cz.txt, and any other .txt there
          // becomes subj01/10_Cz_baseline.txt, so several non-matching files in one subdirectory
          // copy to the same target and the last one copied remains.
          if (file.contains("A_")) {
            toFile = subdir + "_Cz.txt";
          }
          else {
            toFile = subdir + "_Cz_baseline.txt";
          }
          to = new File(outputPath + subj + "//" + toFile);
          
          System.out.println("from: " + from.getAbsolutePath());
          System.out.println("to: " + to.getAbsolutePath());
          
          try {
            FileUtils.copyFile(from, to);
          }
          catch (IOException e) {
            // A failed copy is only printed, and the loops go on with the next file.
            e.printStackTrace();
          }
        }
      }
    }
  }
  
  public static void main(String[] args) {
    copyAndRename("F://!!!!!fav//konference//spolecny_clanek_praha_2010//Averages//",
                    "F://!!!!!fav//workspaces//eeghht//eeghht//data//eeg//data//");
  }
  
}
