/* Stand-in for the Newland ME-series reader SDK (device commands, com.newland.me.command): no registry serves it. */
package com.newland.me.command.printer;

import com.newland.mtype.module.common.printer.PrintContext;
import com.newland.mtype.module.common.printer.PrinterResult;
import com.newland.mtypex.core.CommandResponse;
import com.newland.mtypex.core.Request2;

import java.nio.charset.Charset;

/** Prints text (GBK), raw printer bytes or a bitmap block. */
public class PrintCommand extends Request2<PrintCommand.Response> {

    private final boolean bitmap;
    private final PrintContext context;
    private final byte[] data;

    public PrintCommand(String content) {
        this(false, null, content.getBytes(Charset.forName("GBK")));
    }

    public PrintCommand(byte[] data) {
        this(false, null, data);
    }

    public PrintCommand(boolean bitmap, byte[] data) {
        this(bitmap, null, data);
    }

    public PrintCommand(PrintContext context, byte[] data) {
        this(false, context, data);
    }

    private PrintCommand(boolean bitmap, PrintContext context, byte[] data) {
        this.bitmap = bitmap;
        this.context = context;
        this.data = data;
    }

    public boolean isBitmap() {
        return bitmap;
    }

    public byte[] getData() {
        return data;
    }

    public static class Response extends CommandResponse {

        private final PrinterResult result;

        public Response(PrinterResult result) {
            this.result = result;
        }

        public PrinterResult getResult() {
            return result;
        }
    }
}
