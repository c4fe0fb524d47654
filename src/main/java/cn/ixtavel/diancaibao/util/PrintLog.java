/*
 * Appends timestamped print-command log lines to a daily text file on external storage. Callers
 * use log or logWithId, which pass each line to PrintLogWriter. That writer's single background
 * thread later calls FileLogWriter.write, so file access happens off the caller's thread and in
 * order. Each write opens the day's file in append mode, writes one line, flushes and closes it.
 * Creating a new file also starts a cleanup that deletes the oldest files when more than seven
 * exist.
 */
package cn.ixtavel.diancaibao.util;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Calendar;
import java.util.Iterator;
import java.util.TreeMap;
import java.util.TreeSet;

public class PrintLog {

    /**
     * 根据printId来写打印指令到本地 文件
     */
    public static final void logWithId(String printId, String log) {
        // printId appears only in the text of the line; the file a line goes to is chosen by
        // PrintLogWriter.
        PrintLogWriter.getInstance().enqueue("printId:" + printId + "  " + log);
    }

    /**
     * 根据printId来写打印指令到本地 文件
     */
    public static final void log(String log) {
        logWithId("", log);
    }


    /**
     * Lazily created single instance, with no locking in getInstance. The stream is opened and
     * closed by each synchronized write call.
     */
    public static final class FileLogWriter {
        private static FileLogWriter instance;
        private File logFile;
        private OutputStream stream;

        private FileLogWriter() {
        }

        public static FileLogWriter getInstance() {
            if (instance == null) {
                instance = new FileLogWriter();
            }
            return instance;
        }

        /**
         * Returns false when external storage is not mounted, when file creation or opening
         * throws, or when no stream results. Otherwise the stream is left open for write to use.
         */
        private boolean open(final String logExtra, String printId) {
            try {
                String dir = getLogDir(logExtra);
                if (TextUtils.isEmpty(dir)) return false;
                File f = new File(dir);
                if (!f.exists()) {
                    f.mkdirs();
                }
                logFile = new File(buildLogPath(dir, printId));
                if (!logFile.exists()) {
                    logFile.createNewFile();

                    // Cleanup starts only when a new day's file is first created, and runs on its
                    // own thread so the write is not held up.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                String logDir = "";
                                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
                                    logDir = Environment.getExternalStorageDirectory().toString() + "/ggdcbPrintLog/";
                            /* 清理日志目录中旧的日志文件 */
                                TreeMap<Integer, String> folders = new TreeMap<Integer, String>();
                                File reserveFolder = new File(logDir);
                                File[] listFolders = reserveFolder.listFiles();
                                if (listFolders != null) {
                                    // Cleanup acts only above seven entries. For example, ten
                                    // files give counts = 3, so the three earliest entries are
                                    // removed.
                                    int length = listFolders.length;
                                    // 如果文件超过7个
                                    if (length > 7) {
                                        // 就删除超出的部分 先获取开始截取的值 然后再执行删除操作
                                        int counts = length - 7;
                                        // 把所有文件夹名称转换为int值后再放到集合里以便排序
                                        for (int i = 0; i < length; i++) {
                                            File itemFile = listFolders[i];
                                            // Takes the first ten characters, in the yyyy-MM-dd
                                            // form that buildLogPath writes, drops the dashes and
                                            // parses the result as an eight-digit number. Files
                                            // from the same day share a key, so only the last path
                                            // seen for that day is kept. A shorter or non-numeric
                                            // name throws, which the outer catch absorbs and which
                                            // ends the cleanup.
                                            String name = itemFile.getName().substring(0, 10).replace("-", "");
                                            int num = Integer.parseInt(name);
                                            folders.put(num, itemFile.getPath());
                                        }
                                        // 获取集合中key的迭代器
                                        Iterator<Integer> keyIterator = folders.keySet().iterator();
                                        // 用treeset来给key排序
                                        TreeSet<Integer> ts = new TreeSet();
                                        // Both the TreeMap keys and the TreeSet iterate in
                                        // ascending order, so the smallest (earliest) keys come
                                        // first below.
                                        while (keyIterator.hasNext()) {
                                            Integer key = keyIterator.next();
                                            ts.add(key);
                                        }
                                        Iterator<Integer> iterator = ts.iterator();
                                        int count = 0;
                                        while (iterator.hasNext() && count < counts) {
                                            final String path = folders.get(iterator.next());
                                            // Calling run() rather than start() performs each
                                            // deletion on the cleanup thread itself, one after
                                            // another.
                                            new Thread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // 先删除最早的文件
                                                    CommonUtils.deleteFile(path);
                                                    LogUtils.error("删除文件目录", path);
                                                }
                                            }).run();
                                            count++;
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();

                }
                // Append mode keeps the earlier lines of the same day's file.
                stream = new FileOutputStream(logFile, true);
            } catch (IOException e) {
                return false;
            } catch (Exception e) {
                return false;
            }

            return stream != null;
        }

        private String getLogDir(String logExtra) {
            if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
                return null;
            return Environment.getExternalStorageDirectory().toString() + logExtra;
        }

        private String buildLogPath(String dir, String printId) {
            // Gives dir + yyyy-MM-dd + "-ggdcb-" + printId + ".txt", using "PrintLog" when printId
            // is empty.
            return dir + formatDate("yyyy-MM-dd") + "-ggdcb" + "-" + (TextUtils.isEmpty(printId) ? "PrintLog" : printId) + ".txt";
        }

        public void close() {
            try {
                if (stream != null) {
                    stream.close();
                    stream = null;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        public synchronized void write(String printId, String text) {
            try {
                // Closes any stream left open, then reopens, writes and closes again, so no handle
                // is held between calls. If open fails, the line is dropped silently.
                close();
                if (stream == null)
                    if (!open("/ggdcbPrintLog/", printId))
                        return;
                if (stream != null) {
                    String currentTime = formatDate("yyyy-MM-dd HH:mm:ss.SSS");
                    // Each line is prefixed with a millisecond timestamp and ends with CRLF, and
                    // it is encoded as UTF-8.
                    text = "[" + currentTime + "]" + " " + text + "\r\n";
                    stream.write(text.getBytes("UTF-8"));
                    stream.flush();
                }
                close();
            } catch (IOException e) {

            }
        }

        private String formatDate(String mode) {
            java.text.SimpleDateFormat format = new java.text.SimpleDateFormat(mode);
            return format.format(Calendar.getInstance().getTime());
        }
    }
}
