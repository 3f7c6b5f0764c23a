/*
 * Gathers a diagnostic snapshot of the device into nested TreeMaps keyed by strings. It reads
 * files under /proc and /sys/block, runs the getprop command, probes TCP ports and queries global
 * settings and data-partition statistics. getDeviceInfo is the entry point: it fills the "ADB",
 * "Storage", "CpuInfo", "MemoryInfo" and "SystemProperties" sections from the other helpers, each
 * in its own try block so one failing source leaves the rest intact. Lines that do not match a
 * key/value pattern are kept under counted "_R-n" keys instead of being dropped.
 */
package com.milalor.mobile.sdk;

import android.content.ContentResolver;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.os.StrictMode;
import android.provider.Settings;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.SchemeUtils;

public abstract class DeviceInfo {
  /**
   * Group 1 is everything before the first colon and group 2 the rest after optional spaces; since
   * group 2 is ".+", a line like "key:" with nothing after it does not match and is stored as a
   * raw line.
   */
  public static final Pattern KEY_VALUE_PATTERN = Pattern.compile("^([^:]+):\\s*(.+)$");
  public static final Pattern MEMINFO_PATTERN = Pattern.compile("^([^:]+):\\s*(.+)$");
  /**
   * Matches getprop output such as "[ro.x]: [abc]", giving key "ro.x" and value "abc"; unlike the
   * other patterns the bracketed value may be empty.
   */
  public static final Pattern GETPROP_PATTERN = Pattern.compile("^\\[([^\\]]+)\\]:\\s*\\[(.*)\\]$");
  
  /**
   * Stores only the trimmed first line under aKey; a missing, unreadable or empty file, or any
   * read error, leaves aOut unchanged, so callers can probe many optional sysfs files without
   * checks.
   */
  public static void readFirstLineInto(TreeMap aOut, String aKey, String fileName) {
    BufferedReader bir = null;
    try {
      File file = new File(fileName);
      if (!file.exists() || !file.canRead()) {
        return;
      }

      bir = new BufferedReader(new FileReader(file));
      String line = bir.readLine();
      if (line != null) {
        aOut.put(aKey, line.trim());
      }
    }
    catch (Throwable e) {
    }
    finally {
      try {
        if (bir != null) {
          bir.close();
        }
      }
      catch (Throwable e) {
      }
    }
  }

  /**
   * Adds one entry per readable attribute file of /sys/block/<aDevice>, its device/ subfolder and
   * its queue/ subfolder; files that do not exist simply produce no key, so the map's size varies
   * by device and may be empty.
   */
  public static void readBlockDeviceInfo(TreeMap aStats, String aDevice) {
    final String DEVPREFIX = "/sys/block/";
    String fName = SchemeUtils.concat(DEVPREFIX, aDevice);
    String fNameDev = fName.concat("/device");
    String fNameQueue = fName.concat("/queue");
    File fi = new File(fName);
    if (!fi.exists() || !fi.isDirectory()) {
      return;
    }

    try {
      readFirstLineInto(aStats, "size_blocks", fName.concat("/size"));

      readFirstLineInto(aStats, "uevent_block", fName.concat("/uevent"));
      readFirstLineInto(aStats, "stat", fName.concat("/stat"));
      readFirstLineInto(aStats, "inflight", fName.concat("/inflight"));
      readFirstLineInto(aStats, "alignment_offset", fName.concat("/alignment_offset"));
      readFirstLineInto(aStats, "name", fNameDev.concat("/name"));
      readFirstLineInto(aStats, "manfid", fNameDev.concat("/manfid"));
      readFirstLineInto(aStats, "oemid", fNameDev.concat("/oemid"));
      readFirstLineInto(aStats, "fwrev", fNameDev.concat("/fwrev"));
      readFirstLineInto(aStats, "prv", fNameDev.concat("/prv"));
      readFirstLineInto(aStats, "date", fNameDev.concat("/date"));
      readFirstLineInto(aStats, "cid", fNameDev.concat("/cid"));
      readFirstLineInto(aStats, "csd", fNameDev.concat("/csd"));
      readFirstLineInto(aStats, "ext_csd_rev", fNameDev.concat("/ext_csd_rev"));
      readFirstLineInto(aStats, "serial", fNameDev.concat("/serial"));
      readFirstLineInto(aStats, "hwrev", fNameDev.concat("/hwrev"));
      readFirstLineInto(aStats, "type", fNameDev.concat("/type"));
      readFirstLineInto(aStats, "index", fNameDev.concat("/index"));
      readFirstLineInto(aStats, "model", fNameDev.concat("/model"));
      readFirstLineInto(aStats, "vendor", fNameDev.concat("/vendor"));
      readFirstLineInto(aStats, "rev", fNameDev.concat("/rev"));
      readFirstLineInto(aStats, "id", fNameDev.concat("/id"));
      readFirstLineInto(aStats, "wlun", fNameDev.concat("/wlun"));

      readFirstLineInto(aStats, "uevent_device", fNameDev.concat("/uevent"));

      readFirstLineInto(aStats, "logical_block_size", fNameQueue.concat("/logical_block_size"));
      readFirstLineInto(aStats, "physical_block_size", fNameQueue.concat("/physical_block_size"));
      readFirstLineInto(aStats, "minimum_io_size", fNameQueue.concat("/minimum_io_size"));
      readFirstLineInto(aStats, "optimal_io_size", fNameQueue.concat("/optimal_io_size"));
      readFirstLineInto(aStats, "hw_sector_size", fNameQueue.concat("/hw_sector_size"));
      readFirstLineInto(aStats, "max_hw_sectors_kb", fNameQueue.concat("/max_hw_sectors_kb"));
      readFirstLineInto(aStats, "max_sectors_kb", fNameQueue.concat("/max_sectors_kb"));
      readFirstLineInto(aStats, "read_ahead_kb", fNameQueue.concat("/read_ahead_kb"));
      readFirstLineInto(aStats, "write_cache", fNameQueue.concat("/write_cache"));
      readFirstLineInto(aStats, "discard_granularity", fNameQueue.concat("/discard_granularity"));
      readFirstLineInto(aStats, "discard_max_bytes", fNameQueue.concat("/discard_max_bytes"));
      readFirstLineInto(aStats, "nr_requests", fNameQueue.concat("/nr_requests"));
      readFirstLineInto(aStats, "depth", fNameQueue.concat("/depth"));
      readFirstLineInto(aStats, "iostats", fNameQueue.concat("/iostats"));
      readFirstLineInto(aStats, "rotational", fNameQueue.concat("/rotational"));
      readFirstLineInto(aStats, "write_zeroes_max_bytes", fNameQueue.concat("/write_zeroes_max_bytes"));
      readFirstLineInto(aStats, "disallow_write_zeroes", fNameQueue.concat("/disallow_write_zeroes"));
    }
    catch (Throwable e) {
      // readFirstLineInto swallows its own errors, so this only records failures from building the
      // paths, stored under lowercase "error".
      aStats.put("error", e.getMessage());
    }
  }
  
  /**
   * Returns every line of the file in order; on an IOException the lines read so far are still
   * returned, and a file that cannot be opened yields an empty list.
   */
  public static ArrayList readLines(String aFileName) {
    ArrayList ret = new ArrayList();
    BufferedReader bir = null;
    String s;

    try {
      bir = new BufferedReader(new FileReader(aFileName));
      while ((s = bir.readLine()) != null) {
        ret.add(s);
      }
    }
    catch (IOException e) {
      if (bir != null) {
        try {
          bir.close();
        }
        catch (IOException e1) {
        }
      }
    }
    finally {
      if (bir != null) {
        try {
          bir.close();
        }
        catch (IOException e2) {
        }
      }
    }
    return ret;
  }

  /**
   * Lines after a "processor" line go into that CPU's own map, stored as "processor0",
   * "processor1"…; a blank line ends the current CPU, so later lines such as a trailing "Hardware"
   * entry land in the top-level map. For example "processor : 0" then "Features : fp asimd" gives
   * processor0 → {Features: ["fp","asimd"]}.
   */
  public static TreeMap readCpuInfo() {
    TreeMap ret = new TreeMap();
    try {
      ArrayList<String> lines = readLines("/proc/cpuinfo");
      TreeMap currentCpu = null;
      int cpuCount = 0, rawCount = 0;
      for (String line : lines) {
        if (line.isEmpty()) { // separator
          currentCpu = null;
          continue;
        }

        Matcher matcher = KEY_VALUE_PATTERN.matcher(line);
        if (!matcher.matches()) { // raw line
          // rawCount is shared across all CPUs, so raw keys stay unique in the whole result even
          // when placed in different maps.
          if (currentCpu != null)
            currentCpu.put("_R-" + (++rawCount), line);
          else
            ret.put("_R-" + (++rawCount), line);
          continue;
        }
        
        String name = matcher.group(1).trim();
        String value = matcher.group(2);

        if ("processor".equals(name)) {
          currentCpu = new TreeMap();
          // The processor line's own value is not stored; the CPU's index comes from cpuCount, in
          // the order the entries appear.
          ret.put("processor" + cpuCount++, currentCpu);
          continue;
        }
        else if ("Features".equals(name) || "flags".equals(name)) {
          String[] flags = value.split("\\s+");
          if (currentCpu != null)
            currentCpu.put(name, flags);
          else
            ret.put(name, flags);
          continue;
        }
        if (currentCpu != null)
          currentCpu.put(name, value);
        else
          ret.put(name, value);
      }
      // Counts "processor" lines seen, so it is 0 when the file could not be read and the list
      // came back empty.
      ret.put("processor_count", cpuCount);
    }
    catch (Exception e) {
      ret.put("Error", e.getMessage());
    }
    return ret;
  }

  /**
   * Flat parse of /proc/meminfo: "MemTotal:  3891234 kB" becomes key "MemTotal" with value
   * "3891234 kB", as \s* drops the spaces after the colon.
   */
  public static TreeMap readMemInfo() {
    TreeMap ret = new TreeMap();
    try {
      ArrayList<String> lines = readLines("/proc/meminfo");
      int rawCount = 0;
      for (String line : lines) {
        Matcher matcher = MEMINFO_PATTERN.matcher(line);
        if (matcher.matches()) {
          ret.put(matcher.group(1).trim(), matcher.group(2));
        }
        else {
          ret.put("_R-" + (++rawCount), line);
        }
      }
    }
    catch (Exception e) {
      ret.put("Error", e.getMessage());
    }
    return ret;
  }

  /**
   * Returns the first output line of "getprop <aKey>", "" if exec fails, or null if the command
   * prints nothing; callers must handle both.
   */
  public static String getSystemProperty(String aKey) {
    String ret = "";
    Process getprop = null;
    BufferedReader reader = null;
    try {
      String exe = "getprop ".concat(aKey);
      getprop = Runtime.getRuntime().exec(exe);
      reader = new BufferedReader(new InputStreamReader(getprop.getInputStream()));
      ret = reader.readLine();
    }
    catch (IOException ex) {
    }
    finally {
      try {
        if (reader != null) {
          reader.close();
        }
      }
      catch (IOException e) {
      }
      if (getprop != null) {
        // The process is destroyed rather than waited for, so the method does not block on its
        // exit.
        getprop.destroy();
      }
    }
    return ret;
  }

  /**
   * Unlike getSystemProperty, exec failures propagate to the caller; a line that throws while
   * parsing is skipped without a key.
   */
  public static TreeMap readSystemProperties() throws IOException, InterruptedException {
    TreeMap props = new TreeMap();
    int rawCount = 0;
    Process process = Runtime.getRuntime().exec("getprop");
    BufferedReader br = new BufferedReader(new InputStreamReader(process.getInputStream()));
    String line;
    while ((line = br.readLine()) != null) {
      try {
        Matcher pm = GETPROP_PATTERN.matcher(line);
        if (pm.matches()) {
          props.put(pm.group(1), pm.group(2));
        }
        else {
          props.put("_R-" + (++rawCount), line);
        }
      }
      catch (Exception e) {
      }
    }
    br.close();
    // Waiting comes after the whole output is read, so the call blocks until getprop has written
    // everything and exited.
    process.waitFor();

    return props;
  }

  /**
   * True only if a TCP connect to the configured host on this port succeeds within 1000 ms;
   * refusal or timeout both give false.
   */
  public static boolean isPortOpen(int port) {
    boolean ret = false;
    // the code named the host machine as seen from inside the Android emulator; a setting names the host
    final String socketIp = MilalorSettings.probeHost;
    final int socketPort = port;
    final int socketTimeout = 1000;
    Socket socket = new Socket();
    try {
      socket.connect(new InetSocketAddress(socketIp, socketPort), socketTimeout);
      ret = true;
    }
    catch (IOException e) {
    }
    finally {
      try {
        if (socket != null) {
          socket.close();
        }
      }
      catch (IOException e) {
      }
    }

    return ret;
  }

  /**
   * Builds a fixed list of candidate block device names and keeps only those whose /sys/block
   * folder exists and yields at least one attribute; data-partition byte counts are added at the
   * top level.
   */
  public static TreeMap getStorageInfo() {
    TreeMap ret = new TreeMap();

    ArrayList blkdevs = new ArrayList();
    final String SDMMCPRF = "mmcblk";
    final String SDDRFPRF = "sd";
    final String LOOPPRFX = "loop";
    final String DEVPREFIX = "/sys/block/";
    for (int i = 0; i <= 7; i++) {
      blkdevs.add(SDMMCPRF + i);
      blkdevs.add(SDMMCPRF + i + "p1");
    }
    blkdevs.add("mmcblk0boot0");
    blkdevs.add("mmcblk0boot1");
    blkdevs.add("mmcblk0rpmb");
    for (char i = 'a'; i <= 'h'; i++) {
      blkdevs.add(SDDRFPRF + i);
      blkdevs.add((SDDRFPRF + i).concat("1"));
    }

    blkdevs.add("nvme0n1");
    blkdevs.add("nvme0n1p1");

    for (int i = 0; i <= 15; i++) {
      blkdevs.add("dm-" + i);
    }
    for (int i = 0; i <= 15; i++) {
      String loopName = LOOPPRFX + i;
      blkdevs.add(loopName);
    }
    for (int i = 0; i <= 3; i++) {
      blkdevs.add("ram" + i);
    }
    for (int i = 0; i <= 3; i++) {
      blkdevs.add("zram" + i);
    }

    blkdevs.add("vda");
    blkdevs.add("vdb");
    blkdevs.add("vda1");
    blkdevs.add("vdb1");

    // A failing device is recorded under "Error-<name>" and the loop continues with the next name.
    for (String sdev : (String[]) blkdevs.toArray(new String[0])) {
      try {
        File devDir = new File(DEVPREFIX + sdev);
        if (!devDir.exists() || !devDir.isDirectory()) {
          continue;
        }
        TreeMap devInfo = new TreeMap();
        readBlockDeviceInfo(devInfo, sdev);
        if (devInfo.isEmpty()) {
          continue;
        }
        ret.put(sdev, devInfo);
      }
      catch (Exception e) {
        ret.put(SchemeUtils.concat("Error-", sdev), e.getMessage());
      }
    }

    try {
      File fInternal = Environment.getDataDirectory();
      StatFs fsInternal = new StatFs(fInternal.getAbsolutePath());
      long blockSize = fsInternal.getBlockSizeLong();
      long total = fsInternal.getBlockCountLong();
      long available = fsInternal.getAvailableBlocksLong();
      long free = fsInternal.getFreeBlocksLong();
      ret.put("totalBytes", total * blockSize);
      ret.put("availableBytes", available * blockSize);
      ret.put("freeBytes", free * blockSize);
      // Reserved space is free blocks not available to apps: with blockSize 4096, free 1000 and
      // available 900, reservedBytes is 100 × 4096 = 409600.
      ret.put("reservedBytes", (free - available) * blockSize);
    }
    catch (Exception e) {
      ret.put("Error", e.getMessage());
    }
    return ret;
  }

  /**
   * Each section is filled independently; a failing CpuInfo, MemoryInfo or SystemProperties read
   * leaves its key absent, while a failing Storage read stores the message instead of a map.
   */
  public static TreeMap getDeviceInfo(Context context) {
    TreeMap ret = new TreeMap();

    TreeMap adbInfo = new TreeMap();
    try {
      StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
      // The policy allows disk reads, process exec and network connects on the calling thread
      // without StrictMode penalties; it stays set on this thread after the method returns.
      StrictMode.setThreadPolicy(policy);
      try {
        ContentResolver cr = context.getContentResolver();
        try {
          // Each setting defaults to 0 when absent, and a failure stores the exception message in
          // place of the number.
          adbInfo.put("ADB_ENABLED", Settings.Global.getInt(cr, Settings.Global.ADB_ENABLED, 0));
        } catch (Exception e) {
          adbInfo.put("ADB_ENABLED", e.getMessage());
        }
        try {
          adbInfo.put("WIFI_ON", Settings.Global.getInt(cr, Settings.Global.WIFI_ON, 0));
        } catch (Exception e) {
          adbInfo.put("WIFI_ON", e.getMessage());
        }
        try {
          adbInfo.put("DEVELOPMENT_SETTINGS_ENABLED", Settings.Global.getInt(cr, Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0));
        } catch (Exception e) {
          adbInfo.put("DEVELOPMENT_SETTINGS_ENABLED", e.getMessage());
        }
      } catch (Exception e) {
      }

      String usbState = getSystemProperty("sys.usb.state");
      // getSystemProperty can return null, hence the null check before contains.
      boolean isUsb = (usbState != null && usbState.contains("adb"));
      adbInfo.put("isUsbAdbFunctionEnabled", isUsb);
      final int emuClient = 5555;
      final int emuServer = 5037;
      adbInfo.put("EmuClientPort", isPortOpen(emuClient));
      adbInfo.put("EmuServerPort", isPortOpen(emuServer));
      String port = getSystemProperty("service.adb.tcp.port");
      // An empty or null answer is normalised to null, so "WifiPort" maps to null when the
      // property is unset.
      if (port == null || port.isEmpty()) {
        port = null;
      }
      adbInfo.put("WifiPort", port);
    } catch (Exception e) {
      adbInfo.put("Error", e.getMessage());
    }

    ret.put("ADB", adbInfo);
    try {
      ret.put("Storage", getStorageInfo());
    } catch (Exception e) {
      ret.put("Storage", e.getMessage());
    }
    try {
      ret.put("CpuInfo", readCpuInfo());
    } catch (Exception e) {
    }
    try {
      ret.put("MemoryInfo", readMemInfo());
    } catch (Exception e) {
    }
    try {
      ret.put("SystemProperties", readSystemProperties());
    } catch (Exception e) {
    }
    return ret;
  }
}
