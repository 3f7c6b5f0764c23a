/*
 * Sets up a per-id text log file under the app's private files directory, creating the log folder
 * and pruning old entries first. The constructor records the file and start time, and builds a
 * single-thread executor and a US-locale millisecond timestamp format for later use.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class DebugLogFile {
   public static final String DEBUG_LOG_DIR = StringUtils2.join("helpshift", File.separator, "debugLogs");
   public final File logFile;
   public FileOutputStream outputStream;
   public final long startTime;
   public final ExecutorService executor;
   public final SimpleDateFormat timestampFormat;

   public DebugLogFile(Context context, String uuid, long startTime) {
       super();
       this.executor = Executors.newSingleThreadExecutor();
       this.timestampFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
       File filesDir = context.getFilesDir();
       File debugLogDir = new File(filesDir, DEBUG_LOG_DIR);
       debugLogDir.mkdirs();
       // Keep only the five newest log files
       File[] logFiles = debugLogDir.listFiles();
       if (logFiles != null && logFiles.length > 5) {
           // Files are sorted by path name, and the lowest names are deleted first. With eight
           // files the loop deletes indexes 0 to 2 and keeps the last five.
           Arrays.sort(logFiles);

           for(int i = 0; i < logFiles.length - 5; ++i) {
               logFiles[i].delete();
           }
       }

       File file = new File(debugLogDir, uuid.concat(".txt"));
       this.logFile = file;
       this.startTime = startTime;
   }
}
