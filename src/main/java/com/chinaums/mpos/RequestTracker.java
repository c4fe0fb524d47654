/*
 * Keeps static state about network responses. It holds a set of short exception names taken from
 * logged text, plus the SEQ tag and content of the last tagged response. handleSeqResponse
 * compares each new SEQ with the stored one to decide whether a response belongs to an older
 * request, and reset clears all of this state.
 */
package com.chinaums.mpos;

import java.util.HashSet;
import java.util.Set;
import java.util.regex.Pattern;

public class RequestTracker {

    private static String lastSeq = "";
    private static String currentSeq = "";
    private static String lastContent = "";
    private static Set<String> exceptionNames = new HashSet<String>();
    /**
     * Matches text containing a dot, letters, then "Exception". Because "." excludes line breaks,
     * text that spans several lines does not match.
     */
    private static Pattern exceptionPattern = Pattern.compile(".*\\.{1}[a-zA-Z]*Exception.*$");

    public static void recordException(String content) {
        if (exceptionPattern.matcher(content).matches()) {
            // Cuts the text at the last "Exception" and keeps what follows the last dot:
            // "java.net.SocketTimeoutException: timeout" gives "SocketTimeoutException".
            content = content.substring(0, content.lastIndexOf("Exception") + "Exception".length());
            content = content.substring(content.lastIndexOf(".") + 1);
            exceptionNames.add(content);
        }
    }

    public static boolean hasException(String name) {
        return exceptionNames.contains(name);
    }

    /**
     * The bare name "Exception" is also in the list, so any recorded plain Exception makes this
     * return true.
     */
    public static boolean isTimeoutError() {
        if (RequestTracker.hasException("TimeoutException") ||
                RequestTracker.hasException("Exception") ||
                RequestTracker.hasException("ErrnoException") ||
                RequestTracker.hasException("SocketException") ||
                RequestTracker.hasException("ConnectException") ||
                RequestTracker.hasException("SocketTimeoutException")) {
            return true;
        }

        return false;
    }

    /**
     * Removes the six network names first, so only other recorded names count toward the result.
     * The call also erases those six names from the set.
     */
    public static boolean hasExceptions() {
        clearExceptions();
        return exceptionNames.size() > 0;
    }

    public static void clearExceptions() {
        exceptionNames.remove("Exception");
        exceptionNames.remove("TimeoutException");
        exceptionNames.remove("ErrnoException");
        exceptionNames.remove("SocketException");
        exceptionNames.remove("ConnectException");
        exceptionNames.remove("SocketTimeoutException");
    }

    /**
     * Takes the 15 characters after the last "SEQ-", so a tagged response must have at least that
     * many or substring throws. A response is abandoned when an earlier SEQ exists and differs
     * from it, and the earlier content lacked the plugin-closed marker text. Responses with no
     * tag, or tagged "SEQ-[0]", change nothing. A new SEQ is stored even when its response is
     * abandoned.
     */
    public static boolean handleSeqResponse(String response) {
        boolean abandonRequest = false;

        // Check abandon old request according to SEQ.
        if (response.contains("SEQ-") && !response.contains("SEQ-[0]")) {
            currentSeq = response.substring(response.lastIndexOf("SEQ-") + 4, response.lastIndexOf("SEQ-") + 19);
            if (!currentSeq.equals(lastSeq)) {
                MposLogger.error(currentSeq + "-" + lastSeq + "-" + lastContent);
            }
            // Response after close plugin can not display
            if (!"".equals(lastSeq) && !currentSeq.equals(lastSeq) && !lastContent.contains("结果返回->结果处理完毕，关闭插件页面")) {
                abandonRequest = true;
            }
        }
        // Save content and SEQ of last request.
        if (response.contains("SEQ-") && !response.contains("SEQ-[0]")) {
            lastContent = response;
            lastSeq = response.substring(response.lastIndexOf("SEQ-") + 4, response.lastIndexOf("SEQ-") + 19);
        }

        return abandonRequest;
    }

    public static void reset() {
        lastSeq = "";
        currentSeq = "";
        lastContent = "";
        exceptionNames.clear();
    }
}
