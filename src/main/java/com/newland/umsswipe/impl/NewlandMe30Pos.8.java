package com.newland.umsswipe.impl;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.chinaums.umsswipe.api.UMSSwipeBasic;
import com.chinaums.umsswipe.api.UMSSwipeICC;
import com.newland.mtype.Device;
import com.newland.mtype.ModuleType;
import com.newland.mtype.module.common.lcd.LCD;
import com.newland.mtype.module.common.printer.Printer;
import com.newland.mtype.module.common.printer.PrinterResult;
import com.newland.mtype.module.common.printer.PrinterStatus;
import com.newland.mtype.module.common.security.GetDeviceInfo;
import com.newland.mtype.module.common.security.SecurityModule;
import com.newland.mtype.util.ISOUtils;
import com.newland.umsswipe.log.DeviceLoggerFactory;
import com.newland.umsswipe.log.MyDeviceLogger;
import java.util.concurrent.TimeUnit;

/**
 * Card-reader implementation whose printInfo streams text, pause commands and images to the
 * attached printer on a background thread.
 */
public class NewlandMe30Pos implements UMSSwipeICC{
	private static final Integer TIMEOUT = 60;
	private MyDeviceLogger logger =  DeviceLoggerFactory.getLogger("NewlandMe30Pos");

	private GetDeviceInfo deviceInfo;
	private Device device;
	


	@Override
	public void printInfo(final int lineLength, final String printInfo) {
		logger.debug("printInfo  printData=" + printInfo);
		new Thread(new Runnable() {
			@Override
			public void run() {
				PrinterStatus printerStatus = PrinterStatus.BUSY;
				UMSSwipeBasic.PrintInfoResult res;
				try {
					if (!checkBTState() || device == null) {
						// 拔掉
						onNoDeviceDetected();
						return;
					}
					SecurityModule module = (SecurityModule) device.getStandardModule(ModuleType.COMMON_SECURITY);
					deviceInfo = module.getDeviceInfo();
					// Bit 7 of the device state gates printer support; without it the job ends as
					// NOT_SUPPORTED before any printer module is touched.
					if (isSupport(7, deviceInfo.getDeviceState()) == false) {
						onReturnPrintInfoResult(UMSSwipeBasic.PrintInfoResult.NOT_SUPPORTED);
						return ;
					}
					Printer printer = (Printer) device.getStandardModule(ModuleType.COMMON_PRINTER);
					printer.init();
					PrinterResult rsp;
					PrinterStatus status = printer.getStatus();
					String data = printInfo;
					StringBuffer buffer = new StringBuffer();
					LCD lcd =  (LCD) device.getStandardModule(ModuleType.COMMON_LCD);
					switch (status) {
					case NORMAL:
						// Consumes data one line at a time, batching plain lines in buffer and
						// flushing before pause and image commands so output order matches input
						// order.
						while(true){
							// Exit point of the loop: only reached once both the remaining text
							// and the batch are empty, and the final status decides OK or
							// NO_PAPER.
							if(data.length()<=0 && buffer.toString().length()<=0){
								PrinterStatus status2 = printer.getStatus();
								switch (status2) {
								case NORMAL:
									res = UMSSwipeBasic.PrintInfoResult.OK;
									lcd.clearScreen();
									lcd.drawWithinTime("\n      打印成功",3);
									Thread.sleep(3000);
									break;
								case OUTOF_PAPER:
									res = UMSSwipeBasic.PrintInfoResult.NO_PAPER;
									lcd.clearScreen();
									lcd.drawWithinTime("\n      打印缺纸",3);
									break;
								default:
									res = UMSSwipeBasic.PrintInfoResult.FAIL;
								}
								logger.debug("《《《打印结束！");
								onReturnPrintInfoResult(res);
								return;
							}
							int dataLength = data.length();
							int br = data.indexOf("\n");
							logger.debug("打印数据长度：" + dataLength + "回车位置：" + br);
							// No newline left: this is the trailing text, which is flushed first
							// and then sent either whole or in chunks.
							if (!(br != -1)) {
								//最后数据
								try {
									if (buffer.toString().length() > 0) {
										logger.debug("缓存长度：" + buffer.length()
												+ " 缓存数据：\n" + buffer.toString());
										logger.error("下发打印数据="+buffer.toString());
										rsp = printer.print(
												buffer.toString(), TIMEOUT,TimeUnit.SECONDS);
										if (rsp == PrinterResult.NORMAL) {
											// 清空缓存数据
											buffer = new StringBuffer();
										} else {
											if (rsp == PrinterResult.OUTOF_PAPER) {
												res = UMSSwipeBasic.PrintInfoResult.NO_PAPER;
												lcd.clearScreen();
												lcd.drawWithinTime("\n      打印缺纸",3);
											} else {
												res = UMSSwipeBasic.PrintInfoResult.FAIL;
												lcd.clearScreen();
												lcd.drawWithinTime("\n      打印失败",3);
											}
											onReturnPrintInfoResult(res);
											return;
										}
									}
									// The 1000 limit is measured in GBK bytes, but the chunk is
									// cut at 500 characters; 500 Chinese characters are about 1000
									// GBK bytes, so a chunk stays near the limit. The loop returns
									// here until the rest fits.
									if (data.getBytes("GBK").length > 1000) {
										int op = Math.min(500, data.length());
										String addStrq = data.substring(0, op);
										data = data.substring(op);
										buffer.append(addStrq);
										logger.debug("缓存长度：" + buffer.length()
												+ " 缓存数据：\n" + buffer.toString());
										logger.error("下发打印数据="+buffer.toString());
										rsp = printer.print(
												buffer.toString(), TIMEOUT,TimeUnit.SECONDS);
										if (rsp == PrinterResult.NORMAL) {
											buffer = new StringBuffer();
										} else {
											if (rsp == PrinterResult.OUTOF_PAPER) {
												res = UMSSwipeBasic.PrintInfoResult.NO_PAPER;
												lcd.clearScreen();
												lcd.drawWithinTime("\n      打印缺纸",3);
											} else {
												res = UMSSwipeBasic.PrintInfoResult.FAIL;
												lcd.clearScreen();
												lcd.drawWithinTime("\n      打印失败",3);
											}
											onReturnPrintInfoResult(res);
											return;
										}
									} else {
										// Clearing data after a successful send is what lets the
										// exit check at the top of the loop fire.
										buffer.append(data);
										logger.debug("缓存长度：" + buffer.length()
												+ " 缓存数据：\n" + buffer.toString());
										logger.error("下发打印数据="+buffer.toString());
										rsp = printer.print(
												buffer.toString(), TIMEOUT,TimeUnit.SECONDS);
										if (rsp == PrinterResult.NORMAL) {
											buffer = new StringBuffer();
											data = "";
										} else {
											if (rsp == PrinterResult.OUTOF_PAPER) {
												res = UMSSwipeBasic.PrintInfoResult.NO_PAPER;
												lcd.clearScreen();
												lcd.drawWithinTime("\n      打印缺纸",3);
											} else {
												res = UMSSwipeBasic.PrintInfoResult.FAIL;
												lcd.clearScreen();
												lcd.drawWithinTime("\n      打印失败",3);
											}
											onReturnPrintInfoResult(res);
											return;
										}
									}
								} catch (Exception e) {
									lcd.clearScreen();
									lcd.drawWithinTime("\n      打印失败",3);
									e.printStackTrace();
									onReturnPrintInfoResult(UMSSwipeBasic.PrintInfoResult.FAIL);
									return ;
								}
								continue;
							}
							// The line is taken with its trailing newline, so eIndex below points
							// at that newline and the pause argument excludes it.
							String printData = data.substring(0, br+1);
							logger.debug("打印指令：" + printData);
							data = data.substring(br+1);
							int pause = printData
									.indexOf("*pause");
							// 打印暂停指令
							if(pause != -1){
								try {
									logger.debug("缓存长度：" + buffer.length()
											+ " 缓存数据：\n" + buffer.toString());
									logger.error("下发打印数据="+buffer.toString());
									rsp = printer.print(buffer.toString(), TIMEOUT,TimeUnit.SECONDS);
									if (rsp == PrinterResult.NORMAL) {
									} else {
										if (rsp == PrinterResult.OUTOF_PAPER) {
											res = UMSSwipeBasic.PrintInfoResult.NO_PAPER;
											lcd.clearScreen();
											lcd.drawWithinTime("\n      打印缺纸",3);
										} else {
											res = UMSSwipeBasic.PrintInfoResult.FAIL;
											lcd.clearScreen();
											lcd.drawWithinTime("\n      打印失败",3);
										}
										onReturnPrintInfoResult(res);
										return;
									}
									System.out.println("------------------------打印结果："+rsp);
									buffer = new StringBuffer();
								} catch (Exception e) {
									lcd.clearScreen();
									lcd.drawWithinTime("\n      打印失败",3);
									e.printStackTrace();
									onReturnPrintInfoResult(UMSSwipeBasic.PrintInfoResult.FAIL);
									return ;
								}
								int sIndex = pause+"*pause".length();
								int eIndex = printData.length() - 1;
								// Example: "*pause 2\n" gives sIndex 6 and eIndex 8, so info is
								// "2" once spaces are removed.
								String info = printData.substring(sIndex,eIndex).replaceAll(" ", "");
								System.out.println(printData+"《《《《《暂停时间："+info);
								printPause(info);
							}else{
								//android图片处理
								String imgg = "*image";
								int index = printData.indexOf(imgg);
								logger.debug("<<是否是图片"+index);
								// An image line is cut down to start at "*image", so the fixed
								// offsets below count from that marker.
								if(index != -1){
									int width;
									int height;
									try {
										printData = printData.substring(index);
										//加载图片
										String base = printData.substring(9,printData.indexOf(" ",9));
										String wh = base.substring(0, base.indexOf("*"));
										String hh = base.substring(base.indexOf("*")+1,base.length());
										width = Integer.valueOf(wh);
										height = Integer.valueOf(hh);
									} catch (Exception e) {
										lcd.clearScreen();
										lcd.drawWithinTime("\n      打印失败",3);
										e.printStackTrace();
										onReturnPrintInfoResult(UMSSwipeBasic.PrintInfoResult.FAIL);
										return ;
									}
									int indexdata = printData.indexOf("data:");
									if(indexdata != -1){
										try {
											// data1 takes the 7 characters after "data:"; the
											// base64 payload starts at indexdata+12 and runs to
											// br. After the cut at line 218, br still indexes the
											// whole line, so the payload end is right only when
											// "*image" began the line.
											String data1 = printData.substring(indexdata+"data:".length(),indexdata+12);
											rsp = PrinterResult.NORMAL;
											logger.error("下发打印数据="+buffer.toString());
											rsp = printer.print(buffer.toString(),
												TIMEOUT,TimeUnit.SECONDS);
											if (rsp == PrinterResult.NORMAL) {
												buffer = new StringBuffer();
												String base1 = printData.substring(indexdata+12,br);
												// The text before the payload, including the
												// 7-character header, is printed as its own line
												// before the image bytes.
												String path = printData.substring(0,indexdata+12);
												
												// Flag 2 is Android Base64.NO_WRAP.
												byte[] decode = Base64.decode(base1, 2);
												// 转换为bitmap
												Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
												// 调整图片大小
												bitmap = reSizeBitmap(bitmap,width,height);
												byte[][] bts = bitmap2bytes(bitmap);
												
												int bw = bitmap.getWidth(); // bitmap宽度
												// calMaxH limits how many pixel rows go in one
												// printBytes call for this bitmap width.
												int bh = calMaxH(bw); // 每次打印的行数

												// 加载数据
												logger.error("下发打印数据="+buffer.toString());
												rsp = printer.print(
														buffer.toString(), TIMEOUT,TimeUnit.SECONDS);
												if (rsp == PrinterResult.NORMAL) {
													
													buffer = new StringBuffer();
													buffer.append(path+"\n");
													logger.error("下发打印数据="+buffer.toString());
													rsp = printer.print(
															buffer.toString(), TIMEOUT,TimeUnit.SECONDS);
													if(rsp == PrinterResult.NORMAL){
													} else {
														if (rsp == PrinterResult.OUTOF_PAPER) {
															res = UMSSwipeBasic.PrintInfoResult.NO_PAPER;
															lcd.clearScreen();
															lcd.drawWithinTime("\n      打印缺纸",3);
														} else {
															res = UMSSwipeBasic.PrintInfoResult.FAIL;
															lcd.clearScreen();
															lcd.drawWithinTime("\n      打印失败",3);
														}
														onReturnPrintInfoResult(res);
														return;
													}
												}else {
													if (rsp == PrinterResult.OUTOF_PAPER) {
														res = UMSSwipeBasic.PrintInfoResult.NO_PAPER;
													} else {
														res = UMSSwipeBasic.PrintInfoResult.FAIL;
													}
													onReturnPrintInfoResult(res);
													return;
												}
												int pos = 0;
												// 循环打印
												buffer = new StringBuffer();
												// Sends bts in slices of at most bh rows, each
												// ending with a newline, and checks for paper before
												// every slice. The bound bts.length - 1 means a
												// single-row bitmap sends nothing.
												while (pos < bts.length - 1) {
													int num = Math.min(bh, bts.length - pos); // 每次打印的图片行数
													byte[] data2 = new byte[0];
													for (int j = pos; j < pos + num; j++) {
														data2 = ISOUtils.concat(data2, bts[j]);
													}
													data2 = ISOUtils.concat(data2, "\n".getBytes());
													// 打印数据
													status = printer.getStatus();
													if (status == PrinterStatus.OUTOF_PAPER) {
														res = UMSSwipeBasic.PrintInfoResult.NO_PAPER;
														onReturnPrintInfoResult(res);
														return;
													}
													printer.printBytes(data2, TIMEOUT,TimeUnit.SECONDS);
													// 行数相加
													pos += num;
													buffer = new StringBuffer();

												}
												// Skips the text batching below, so the image line
												// itself is never appended to buffer.
												continue;
											} else {
												if (rsp == PrinterResult.OUTOF_PAPER) {
													res = UMSSwipeBasic.PrintInfoResult.NO_PAPER;
													lcd.clearScreen();
													lcd.drawWithinTime("\n      打印缺纸",3);
												} else {
													res = UMSSwipeBasic.PrintInfoResult.FAIL;
													lcd.clearScreen();
													lcd.drawWithinTime("\n      打印失败",3);
												}
												onReturnPrintInfoResult(res);
												return;
											}
										} catch (Exception e) {
											lcd.clearScreen();
											lcd.drawWithinTime("\n      打印失败"+status.toString(),3);
											e.printStackTrace();
											onReturnPrintInfoResult(UMSSwipeBasic.PrintInfoResult.FAIL);
											return ;
										}
									}
								}
								try {
									// Lines are added to the batch while it stays under 1000 GBK
									// bytes. Otherwise the batch is sent and this line starts a
									// new one, so a single line over the limit is still sent
									// whole.
									if (buffer.toString().getBytes("GBK").length
											+ printData.getBytes("GBK").length < 1000) {
										buffer.append(printData);
									} else {
										logger.debug("缓存长度：" + buffer.length()
												+ " 缓存数据：\n" + buffer.toString());
										logger.error("下发打印数据="+buffer.toString());
										rsp = printer.print(
												buffer.toString(), TIMEOUT,TimeUnit.SECONDS);
										if (rsp == PrinterResult.NORMAL) {
											buffer = new StringBuffer();
											buffer.append(printData);
										} else {
											if (rsp == PrinterResult.OUTOF_PAPER) {
												res = UMSSwipeBasic.PrintInfoResult.NO_PAPER;
												lcd.clearScreen();
												lcd.drawWithinTime("\n      打印缺纸",3);
											} else {
												res = UMSSwipeBasic.PrintInfoResult.FAIL;
												lcd.clearScreen();
												lcd.drawWithinTime("\n      打印失败"+rsp.toString(),3);
											}
											onReturnPrintInfoResult(res);
											return;
										}
									}
								} catch (Exception e) {
									lcd.clearScreen();
									lcd.drawWithinTime("\n      打印失败",3);
									e.printStackTrace();
									onReturnPrintInfoResult(UMSSwipeBasic.PrintInfoResult.FAIL);
									return ;
								}
							}
						}
					// The NORMAL case never falls through here, since its loop only leaves by
					// return.
					case OUTOF_PAPER:
						res = UMSSwipeBasic.PrintInfoResult.NO_PAPER;
						lcd.clearScreen();
						lcd.drawWithinTime("\n      打印缺纸",3);
						onReturnPrintInfoResult(res);
						return ;
					default:
						lcd.clearScreen();
						lcd.drawWithinTime("\n      打印出现其他异常",3);
						onReturnPrintInfoResult(UMSSwipeBasic.PrintInfoResult.FAIL);
						return ;
					}					
				} catch (Exception e) {
					try {
						// Tries to show the failure on the LCD; if that also throws, only the
						// stack traces are printed and FAIL is still reported.
						LCD lcd =  (LCD) device.getStandardModule(ModuleType.COMMON_LCD);
						lcd.clearScreen();
						lcd.drawWithinTime("\n      打印失败",3);
					} catch (Exception e1) {
						e.printStackTrace();
					}
					e.printStackTrace();
					onReturnPrintInfoResult( UMSSwipeBasic.PrintInfoResult.FAIL);
					return ;
				}
			}
		}).start();
	}



}
