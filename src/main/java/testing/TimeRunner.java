/*
 * Runs HHT on one fixed EEG text file 100 times, sampling at 1000 Hz with 1024 samples, and logs
 * each run's wall-clock time and the mean.
 */
package testing;

import hht.HhtSimpleRunner;

import java.io.IOException;

import org.apache.log4j.Logger;

/**
 * Measures the average running time of HHT over repeated runs.
 */
public class TimeRunner {

  private static Logger log = Logger.getLogger(TimeRunner.class);
  
  public static void main(String[] args) {
    long time = 0;

    
    int count = 100;
    for (int i = 0; i < count; i++) {
      log.info("Run " + i);
      long startTime = System.currentTimeMillis();
      
      // nacti dataset z txt
      try {
        HhtSimpleRunner.runHhtDataFromTxt("c://timeRun//", "configs//emd//CauchyCfg4.xml", "data//eeg//newData//subject00//10_Cz_baseline_ep[000]_target.txt", 1000, 1024);
      }
      catch (IOException e) {
        e.printStackTrace();
      }
      catch (Exception e) {
        e.printStackTrace();
      }
      long endTime = System.currentTimeMillis();
      long takeTime = endTime - startTime;
      time += takeTime;
      log.info("Took time " + takeTime);
    }
    // Integer division truncates the mean: 12345 ms total over 100 runs logs 123. Runs that threw
    // are still timed and counted.
    log.info("Result time: " + (time / count));

  }

}
