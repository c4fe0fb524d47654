/*
 * Printer module that sends text, raw bytes and bitmaps to the device as commands through the
 * inherited execute. Bitmaps are first binarized to black and white, then packed one bit per
 * pixel, row by row and most significant bit first, behind a 6-byte header of width, height and
 * printLineCount in BCD. Tall images are split into bands of maxDots / bytesPerRow rows, each sent
 * as its own PrintCommand, and the last band's result is returned. Long strings are likewise sent
 * in 100-character chunks encoded as GBK.
 */
package com.newland.me.printer;

import android.graphics.Bitmap;

import com.newland.me.command.printer.DensityCommand;
import com.newland.me.command.printer.FontTypeCommand;
import com.newland.me.command.printer.InitCommand;
import com.newland.me.command.printer.LineSpaceCommand;
import com.newland.me.command.printer.PaperThrowCommand;
import com.newland.me.command.printer.PrintCommand;
import com.newland.me.command.printer.PrintStringCommand;
import com.newland.me.command.printer.StatusCommand;
import com.newland.me.command.printer.WordStockCommand;
import com.newland.mtype.ModuleType;
import com.newland.mtype.module.common.printer.FontSettingScope;
import com.newland.mtype.module.common.printer.FontType;
import com.newland.mtype.module.common.printer.LiteralType;
import com.newland.mtype.module.common.printer.PrintContext;
import com.newland.mtype.module.common.printer.Printer;
import com.newland.mtype.module.common.printer.PrinterResult;
import com.newland.mtype.module.common.printer.PrinterStatus;
import com.newland.mtype.module.common.printer.ThrowType;
import com.newland.mtype.module.common.printer.WordStockType;
import com.newland.mtype.util.Dump;
import com.newland.mtype.util.ISOUtils;
import com.newland.mtypex.AbstractModule;
import com.newland.mtypex.ModuleContext;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

public class PrinterImpl extends AbstractModule implements Printer {

	public PrinterImpl(ModuleContext moduleLife) {
		super(moduleLife);
	}

	@Override
	public void checkThenPrint(PrintContext context, byte[] data, long timeout,
			TimeUnit unit) {
		// No separate check is made; the call forwards straight to print with the same arguments.
		print(context, data, timeout, unit);
	}

	@Override
	public String getExModuleType() {
		return null;
	}

	@Override
	public ModuleType getStandardModuleType() {
		return ModuleType.COMMON_PRINTER;
	}

	@Override
	public PrinterStatus getStatus() {
		return execute(new StatusCommand()).getStatus();
	}

	@Override
	public void init() {
		execute(new InitCommand());
	}

	@Override
	public boolean isStandardModule() {
		return false;
	}

	@Override
	public void paperThrow(ThrowType throwType, int distance) {
		execute(new PaperThrowCommand(throwType, distance));
	}

	@Override
	public PrinterResult print(int printLineCount, Bitmap bitmap, long timeout, TimeUnit unit) {
		Bitmap bmp = binarize(bitmap);
		int height = bmp.getHeight();
		int width = bmp.getWidth();
		// Rows per band: with maxDots 600 and a 384-pixel width (48 bytes per row), this gives 12
		// rows.
		int packLine = maxDots / bytesPerRow(width);
		int currentLine = 0;
		PrintCommand.Response resp = null;
		// For example, height 30 with 12-row bands sends rows 0-11 and 12-23 in the loop body. At
		// currentLine 24 the check sends the last 6 rows and returns that band's result.
		while (currentLine <= height) {
			if (currentLine + packLine >= height) {
				byte[] bData = bitmapToBytes(bmp, currentLine, height - currentLine, width, printLineCount);
				return execute(new PrintCommand(true, bData), timeout, unit).getResult();
			}
			byte[] bData = bitmapToBytes(bmp, currentLine, packLine, width, printLineCount);
			currentLine = currentLine + packLine;
			resp = execute(new PrintCommand(true, bData), timeout, unit);
		}
		return resp.getResult();
	}

	@Override
	public PrinterResult print(Bitmap bmp, long timeout, TimeUnit unit) {
		// printLineCount is derived as (384 - width) / 2, so a 200-pixel-wide image gives 92.
		return print((384 - bmp.getWidth()) / 2, bmp, timeout, unit);
	}

	@Override
	public PrinterResult print(PrintContext context, byte[] data, long timeout,
			TimeUnit unit) {
		return execute(new PrintCommand(context, data), timeout, unit).getResult();
	}

	@Override
	public PrinterResult print(String content, long timeout, TimeUnit unit) {
		return execute(new PrintCommand(content), timeout, unit).getResult();
	}

	@Override
	public void printBytes(byte[] data, long timeout, TimeUnit unit) {
		execute(new PrintCommand(data), timeout, unit);
	}

	@Override
	public void printString(String content, long timeout, TimeUnit unit) {
		// 按每100个字符分段发送
		int step = 100;
		String tmpStr = "";
		String subStr = "";
		while (content.length() > 0) {
			if (content.length() > step) {
				tmpStr = content.substring(0, step);
				subStr = content.substring(step);
			} else {
				tmpStr = content;
				subStr = "";
			}
			try {
				// content is advanced before encoding, so an encoding failure skips that chunk
				// instead of repeating it forever.
				content = subStr;
				execute(new PrintStringCommand(tmpStr.getBytes("GBK")), 60, TimeUnit.SECONDS);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}

	}

	@Override
	public void setDensity(int density) {
		execute(new DensityCommand(density));
	}

	@Override
	public void setFontType(LiteralType literalType, FontSettingScope scope,
			FontType fontType) {
		execute(new FontTypeCommand(literalType, scope, fontType));
	}

	@Override
	public void setLineSpace(int lineSpace) {
		execute(new LineSpaceCommand(lineSpace));
	}

	@Override
	public void setWordStock(WordStockType wordStockType) {
		execute(new WordStockCommand(wordStockType));
	}

	private int bitShift(int x) {
		// Bit position within the byte for column x, most significant first: column 0 maps to bit
		// 7 and column 9 to bit 6.
		return 7 - x % 8;
	}

	private byte[] buildHeader(int height, int width, int line) {
		// The buffer holds the header plus packed rows; width 384 and height 12 give 48*12+6 = 582
		// bytes, all starting at zero.
		byte[] bHead = new byte[bytesPerRow(width) * height + CMD_GRAPHIC_DATA_HEAD_LEN];
		Arrays.fill(bHead, (byte) 0);
		byte[] bWidth = ISOUtils.str2bcd(ISOUtils.padleft(width + "", 4, '0'), true);
		byte[] bHeight = ISOUtils.str2bcd(ISOUtils.padleft(height + "", 4, '0'), true);
		byte[] bLine = ISOUtils.str2bcd(ISOUtils.padleft(line + "", 4, '0'), true);
		// Width, height and printLineCount are each padded to 4 decimal digits, packed into 2 BCD
		// bytes and placed at offsets 0, 2 and 4.
		System.arraycopy(bWidth, 0, bHead, 0, 2);
		System.arraycopy(bHeight, 0, bHead, 2, 2);
		System.arraycopy(bLine, 0, bHead, 4, 2);
		return bHead;
	}

	private byte[] bitmapToBytes(Bitmap bitmap, int line, int height, int width, int printLineCount) {
		byte[] bData = buildHeader(height, width, printLineCount);
		for (int i = line; i < line + height; i++) {
			for (int j = 0; j < width; j++) {
				// The row index is taken relative to the band (i - line), so each band's pixels
				// start right after its own header.
				int methodIndex = byteIndex(j, i - line, width);
				int methodindex = bitShift(j);
				// A bit is set for any pixel whose RGB is not pure white, unless it is fully transparent.
				// After binarize, every pixel is either black or white.
				if ((bitmap.getPixel(j, i) & whiteColor) != whiteColor && (bitmap.getPixel(j, i) >>> 24) != 0) {
					// Unset bits stay 0 from the zero-filled buffer, so only marked pixels need
					// writing.
					bData[methodIndex] = (byte) ((1 << methodindex | bData[methodIndex]) & 0xff);
				}
			}
		}
		System.out.println(Dump.getHexDump(bData));
		return bData;
	}

	private int bytesPerRow(int width) {
		// Rounds up to whole bytes: 384 gives 48 and 385 gives 49.
		if (width % 8 == 0) {
			return width / 8;
		}
		return width / 8 + 1;
	}

	private int byteIndex(int x, int i, int width) {
		// For example, column 17 of band row 2 at width 384 lands at 2*48 + 2 + 6 = 104.
		return i * bytesPerRow(width) + x / 8 + CMD_GRAPHIC_DATA_HEAD_LEN;
	}

	/**
	 * 图片二值化，保留透明度
	 */
	public Bitmap binarize(Bitmap src) {
		int width = src.getWidth();
		int height = src.getHeight();
		// Works on a mutable ARGB_8888 copy, so the source bitmap is not modified.
		Bitmap bmpGray = src.copy(Bitmap.Config.ARGB_8888, true);
		int pixel;
		for (int i = 0; i < width; i++) {
			for (int j = 0; j < height; j++) {
				pixel = bmpGray.getPixel(i, j);
				int alpha = 0xFF00_0000 & pixel;
				int red = (0x00FF_0000 & pixel) >> 16;
				int green = (0x0000_FF00 & pixel) >> 8;
				int blue = 0x0000_00FF & pixel;
				// Weighted grey at or below 0x5F becomes black, otherwise white, and the original
				// alpha is kept; pure red gives 255*0.3 = 76, so it turns black.
				int grey = (int) (red * 0.3 + green * 0.59 + blue * 0.11);
				int level = (grey <= 0x5F) ? 0x00 : 0xFF;
				bmpGray.setPixel(i, j, (level << 16) | alpha | (level << 8) | level);
			}
		}
		return bmpGray;
	}

	/**
	 * 图形数据头长度
	 **/
	private static final int CMD_GRAPHIC_DATA_HEAD_LEN = 6;

	/**
	 * RGB mask without alpha, used to test whether a pixel is pure white.
	 */
	private int whiteColor = 0x00FF_FFFF;

	/**
	 * Upper bound on packed pixel bytes per band, excluding the header; it sets how many rows each
	 * PrintCommand carries.
	 */
	private int maxDots = 600;

}
