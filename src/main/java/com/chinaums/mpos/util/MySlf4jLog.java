package com.chinaums.mpos.util;

import com.chinaums.mpos.activity.UmsMposActivity;

import org.a.b_2;

/**
 * comment(java日志工具类)
 *
 */
public class MySlf4jLog {
    
    /**
     * 是否需要打印日志
     */
    public static boolean canPrint;

    /**
     * @param log
     * @param mess
     * @description info级别日志
     */
    public static void info(b_2 log, String mess) {
        // The message string is built only inside this check, so no concatenation happens while
        // canPrint is false. Every line gets the "SEQ-[...] " prefix, with UmsMposActivity.seq
        // read at call time.
        if (canPrint) {
            log.b("SEQ-[" + UmsMposActivity.seq + "] " + mess);
        }
    }

    /**
     * @param log
     * @param mess
     * @description debug级别日志
     */
    public static void debug(b_2 log, String mess) {
        if (canPrint) {
            log.a("SEQ-[" + UmsMposActivity.seq + "] " + mess);
        }
    }

    /**
     * @param log
     * @param mess
     * @description error级别日志
     */
    public static void error(b_2 log, String mess) {
        if (canPrint) {
            log.d("SEQ-[" + UmsMposActivity.seq + "] " + mess);
        }
    }

    /**
     * @param log
     * @param mess
     * @description warn级别日志
     */
    public static void warn(b_2 log, String mess) {
        if (canPrint) {
            log.c("SEQ-[" + UmsMposActivity.seq + "] " + mess);
        }
    }

    /**
     * @param log
     * @param throwable
     * @description 打印异常
     */
    public static void error(b_2 log, Throwable throwable) {
        if (canPrint) {
            // The throwable is passed next to a prefix with no message text.
            log.a("SEQ-[" + UmsMposActivity.seq + "] ", throwable);
        }
    }
    
    /**
     * 适用于需要在上线版本中记录异常信息的异常，不受canPrint控制
     * @param log
     * @param mess
     */
    public static void exception(b_2 log, String mess) {
        // Unlike the methods above, this one ignores canPrint and writes even when printing is
        // switched off.
        log.d("SEQ-[" + UmsMposActivity.seq + "] " + mess);
    }
    
    /**
     * 不能控制打印的安全字日志
     * @param log
     * @param mess
     */
    public static void printSafeWord(b_2 log, String mess) {
        // This also ignores canPrint, so it writes in every build.
        log.a("SEQ-[" + UmsMposActivity.seq + "] " + mess);
    }
}
