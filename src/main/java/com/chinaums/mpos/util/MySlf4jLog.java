package com.chinaums.mpos.util;

import com.chinaums.mpos.activity.UmsMposActivity;

import org.slf4j.Logger;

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
    public static void info(Logger log, String mess) {
        // The message string is built only inside this check, so no concatenation happens while
        // canPrint is false. Every line gets the "SEQ-[...] " prefix, with UmsMposActivity.seq
        // read at call time.
        if (canPrint) {
            log.info("SEQ-[" + UmsMposActivity.seq + "] " + mess);
        }
    }

    /**
     * @param log
     * @param mess
     * @description debug级别日志
     */
    public static void debug(Logger log, String mess) {
        if (canPrint) {
            log.debug("SEQ-[" + UmsMposActivity.seq + "] " + mess);
        }
    }

    /**
     * @param log
     * @param mess
     * @description error级别日志
     */
    public static void error(Logger log, String mess) {
        if (canPrint) {
            log.error("SEQ-[" + UmsMposActivity.seq + "] " + mess);
        }
    }

    /**
     * @param log
     * @param mess
     * @description warn级别日志
     */
    public static void warn(Logger log, String mess) {
        if (canPrint) {
            log.warn("SEQ-[" + UmsMposActivity.seq + "] " + mess);
        }
    }

    /**
     * @param log
     * @param throwable
     * @description 打印异常
     */
    public static void error(Logger log, Throwable throwable) {
        if (canPrint) {
            // The throwable is passed next to a prefix with no message text.
            log.error("SEQ-[" + UmsMposActivity.seq + "] ", throwable);
        }
    }
    
    /**
     * 适用于需要在上线版本中记录异常信息的异常，不受canPrint控制
     * @param log
     * @param mess
     */
    public static void exception(Logger log, String mess) {
        // Unlike the methods above, this one ignores canPrint and writes even when printing is
        // switched off.
        log.error("SEQ-[" + UmsMposActivity.seq + "] " + mess);
    }
    
    /**
     * 不能控制打印的安全字日志
     * @param log
     * @param mess
     */
    public static void printSafeWord(Logger log, String mess) {
        // This also ignores canPrint, so it writes in every build.
        log.debug("SEQ-[" + UmsMposActivity.seq + "] " + mess);
    }
}
