/*
 * Persists session events as one file each and lists report files in a fixed order. writeEvent
 * encodes an event to JSON, names the file with a per-instance sequence number and an optional
 * close marker, writes it into the session's directory, and then trims that directory to the
 * configured event count. listSessionFiles puts the report and extra-report directories first,
 * sorted together, and appends the trailing-report directory, sorted on its own. readFile and
 * writeFile share the UTF8 charset, so text written by one reads back unchanged through the other.
 */
package app.events;

import android.util.Log;

import config.SettingsController;
import config.SettingsProvider;
import encoding.ReportEncoder;
import reports.SessionEvent;
import serialization.SerializerFactory;
import sorting.EventOrderComparator;
import sorting.FileOrderComparator;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

public final class EventStore  {

  /**
   * Shared by readFile and writeFile so encoding and decoding always match.
   */
  public static final Charset UTF8 = Charset.forName("UTF-8");

  public static final int MAX_SESSION_EVENTS = 15;

  public static final SerializerFactory SERIALIZER_FACTORY = new SerializerFactory();
  public static final FileOrderComparator FILE_ORDER = new FileOrderComparator();
  public static final ReportFileFilter DEFAULT_FILTER = new ReportFileFilter();

  /**
   * Per-instance counter starting at 0; getAndIncrement hands each writeEvent call a distinct
   * number even when threads call it at the same time.
   */
  public final AtomicInteger sequenceNumber = new AtomicInteger(0);
  public final ProfileScreenContent storage;
  public final SettingsProvider settings;


  /**
   * The boolean result of each delete is ignored, so a file that cannot be removed is skipped
   * silently and the loop goes on.
   */
  public static void deleteFiles(List<File> files) {
    for (File file : files) {
      file.delete();
    }
  }

  /**
   * Reads in 8 KB chunks until read returns a non-positive count, then decodes all bytes at once,
   * so a multi-byte UTF-8 character split across two chunks still decodes correctly.
   */
  public static String readFile(File file) throws IOException {
    byte[] buffer = new byte[8192];
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    try (FileInputStream fis = new FileInputStream(file)) {
      while (true) {
        final int length = fis.read(buffer);
        if (length <= 0) {
          break;
        }
        out.write(buffer, 0, length);
      }
    }
    return new String(out.toByteArray(), UTF8);
  }

  /**
   * FileOutputStream truncates any existing file, so the content replaces it; closing the writer
   * in try-with-resources flushes the encoder before returning.
   */
  public static void writeFile(File file, String content) throws IOException {
    try (OutputStreamWriter os = new OutputStreamWriter(new FileOutputStream(file), UTF8)) {
      os.write(content);
    }
  }

  public EventStore(ProfileScreenContent storage, SettingsController settings) {
    this.storage = storage;
    this.settings = settings;
  }

  /**
   * Resulting order: files from reportsDir and extraReportsDir merged and sorted by FILE_ORDER,
   * then the trailing-report files sorted separately, so the trailing group always comes last,
   * whatever the comparator says.
   */
  public final ArrayList<File> listSessionFiles() {
    ArrayList<File> sessionFiles = new ArrayList<>();

    sessionFiles.addAll(ProfileScreenContent.toList(((File) storage.reportsDir).listFiles()));
    sessionFiles.addAll(ProfileScreenContent.toList(((File) storage.extraReportsDir).listFiles()));

    Collections.sort(sessionFiles, FILE_ORDER);

    final List<File> nonFinalizedSessions = ProfileScreenContent.toList(((File) storage.trailingReportsDir).listFiles());
    Collections.sort(nonFinalizedSessions, FILE_ORDER);

    sessionFiles.addAll(nonFinalizedSessions);

    return sessionFiles;
  }

  public final void writeEvent(
    SessionEvent event,
    String sessionId,
    boolean isCloseEvent
  ) {
    // Read on every call, so a settings change takes effect from the next write.
    int maxKeptEventFiles = ((SettingsController) settings).currentSettings.get().getSessionSettings().maxEvents;
    ReportEncoder encoder = SerializerFactory.ENCODER;
    StringWriter writer = new StringWriter();
    try {
      encoder.encode(event, writer);
    } catch (IOException ignored) {
      // On failure whatever was written so far is persisted.
    }
    String json = writer.toString();
    // Taken after encoding and before the write, so a failed write still uses up a number and
    // leaves a gap in the sequence.
    int sequenceNumber = this.sequenceNumber.getAndIncrement();

    // A close event's name gets a trailing underscore; other events get none.
    String finalizeSuffix = isCloseEvent ? "_" : "";
    // The number is zero-padded to ten digits with Locale.US so the digits are always ASCII, e.g.
    // 42 becomes "0000000042", which keeps text order the same as number order up to ten digits.
    String fileName = androidx.recyclerview.widget.d_2.d(
      "event",
      String.format(Locale.US, "%010d", sequenceNumber),
      finalizeSuffix
    );

    // A failed write is logged and not rethrown, so trimming below still runs.
    try {
      writeFile(storage.getSessionFile(sessionId, fileName), json);
    } catch (IOException ignored) {
      Log.w(
        "FirebaseCrashlytics",
        "Could not persist event for session " + sessionId,
        ignored
      );
    }

    ProfileScreenContent storage = this.storage;
    EventFileFilter filter = new EventFileFilter();

    File sessionDir = new File(
      (File) storage.sessionsDir,
      sessionId
    );
    // Creates the session directory if needed so listFiles has a directory to list.
    sessionDir.mkdirs();
    List<File> buffer = ProfileScreenContent.toList(sessionDir.listFiles(filter));
    Collections.sort(buffer, new EventOrderComparator());
    // Delete the first files in sort order until only the allowed number remains.
    int size = buffer.size();
    // Example: 18 matching files and maxKeptEventFiles 15 delete the first 3 in
    // EventOrderComparator order; a limit of 0 or less deletes them all. size drops whether or not
    // each delete succeeds.
    for (File file : buffer) {
      if (size <= maxKeptEventFiles) {
        break;
      }
      ProfileScreenContent.deleteFile(file);
      size--;
    }
  }

}
