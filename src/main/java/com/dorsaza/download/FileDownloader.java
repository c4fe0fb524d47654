/*
 * Sends a file to a device over a CommunicationManagerBase channel as a stop-and-wait exchange.
 * Each packet goes out through exchangeData with this object as the callback, and the calling
 * thread then blocks on mSendOkCondition and, where a reply is expected, on mDataReadCondition
 * before it reads mReceiveBuffer. The public entry points check the channel, create both condition
 * variables, start a DownloadEventNotifier and choose a path. The legacy path classifies the file
 * by its 16-byte header, announces a CRC with 0x70 and passes each file, or each sub file of a UNS
 * package, to the handshake-and-frame sender; the UNS path streams the whole package under its own
 * handshake. Data is cut into 4096-byte frames sent as 1024-byte fragments, frames the device
 * reports as already received are skipped when the CRCs match, and results and progress are
 * reported by starting new notifier threads.
 */
package com.dorsaza.download;

import android.os.ConditionVariable;
import android.os.Handler;

import com.dorsaza.bluetooth.comm.api.BtLog;
import com.dorsaza.bluetooth.comm.api.Crc16Calculator;
import com.dorsaza.bluetooth.comm.api.DownloadCallback;
import com.dorsaza.robert.comm.api.CommunicationCallBack;
import com.dorsaza.robert.comm.api.CommunicationManagerBase;
import com.dorsaza.utils.LogUtils;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements CommunicationCallBack so the instance itself can be passed to every exchangeData
 * call. The protocol logic runs synchronously on the caller's thread, and all calls share the
 * buffers, counters and flags held in fields.
 */
public class FileDownloader implements CommunicationCallBack{
    private static final String TAG = "download";
	/**
	 * Codes passed to DownloadNotifier by this class: -2 file not found, -4 read failure, -5
	 * unsupported, too short or incompletely read file, -7 wrong communication mode, -8 unexpected
	 * device reply, -9 bad UNS header, table or CRC, -10 interrupted pause, -12 UNS frames
	 * incomplete, -13 no sub file matched the config, -14 suspend refused. ERR_FAILED is the
	 * private return value of the blocking helpers.
	 */
	public static final int ERR_FAILED = -1; 
	public static final int ERR_CODE_NEG2 = -2;
	public static final int ERR_CODE_NEG3 = -3;
	public static final int ERR_CODE_NEG4 = -4;
	public static final int ERR_CODE_NEG5 = -5; 
	public static final int ERR_CODE_NEG6 = -6;
	public static final int ERR_CODE_NEG7 = -7;
	public static final int ERR_CODE_NEG8 = -8; 
	public static final int ERR_CODE_NEG9 = -9;
	public static final int ERR_CODE_NEG10 = -10;
	public static final int ERR_CODE_NEG11 = -11; 
	public static final int ERR_CODE_NEG12 = -12; 
	public static final int ERR_CODE_NEG13 =-13; 
	public static final int ERR_CODE_NEG14 = -14; 
	public static final int ERR_CODE_NEG15= -15; 
	public static final int ERR_CODE_NEG16 = -16; 
	public static final int ERR_CODE_NEG17 = -17; 
	public static final int ERR_CODE_NEG18 = -18; 
	public static final int ERR_CODE_NEG100 = -100;
	
    /**
     * In the four-argument downLoad these values choose the second byte of the 'P' command: CTRL
     * 'C', USER 'U', PARA 'P', FONT 'D', USCFG 'G', DBCFG 'H', PROMPT 'O', BTFW 'Q', GM 'I', NLP
     * and NO_SUPPORT 'N'. TYPE_UNS has no letter; a UNS package is instead split into sub files,
     * and each sub file carries its own type.
     */
    public static final int TYPE_CTRL = 0x00;
    public static final int TYPE_USER = 0x01;
    public static final int TYPE_PARA = 0X02;
    public static final int TYPE_UNS=   0x03;
    public static final int TYPE_FONT = 0x04;
    public static final int TYPE_USCFG = 0x05;
    public static final int TYPE_DBCFG = 0x06;
    public static final int TYPE_PROMPT = 0x07;
	public static final int TYPE_BTFW = 0x08;
	public static final int TYPE_GM = 0x09;
    public static final int TYPE_NLP=   0x32;//NLP文件
    public static final int TYPE_NO_SUPPORT=  0x33;//未识别的文件类型
    
    
	/**
	 * Each frame goes out as up to four fragments of SEND_FRAGMENT_SIZE, and each fragment gets a
	 * 4-byte header, so one wire packet is at most 1028 bytes. A 10000-byte file needs
	 * (10000+4095)/4096 = 3 frames.
	 */
	private final int FRAME_SIZE=4096; //单帧的大小
	private final int SEND_FRAGMENT_SIZE=1024;
	
    /**
     * Starts false and is never assigned in this class, so downloadFile and downloadWithConfig
     * take the legacy branch before any 0x80 probe is sent.
     */
    private boolean bAbroadVersion = false;
	/**
	 * Message what-values the callbacks post to mHandler: FLAG_ONE from onSendOK, FLAG_TWO with
	 * the copied reply from onReceive, and FLAG_THREE with the error code from onError.
	 */
	private static final int FLAG_ONE = 1;//用于通知发送成功
	private static final int FLAG_TWO = 2;//用于通知接收数据	
	private static final int FLAG_THREE = 3;
	private final int IDLE_STATE = 0;
	private final int BUSY_STATE = 1;
	
	/**
	 * Set from the file name suffix in downloadLegacy and downloadWithHardConfig. The
	 * three-argument downLoad reads it to skip header classification and use TYPE_NLP instead.
	 */
	private int mFileMode = 0;//文件模式：0默认，1为NLP
	DownloadCallback		mCallback=null;
	/**
	 * Rebuilt just before each exchangeData call and cleared on each failure path. It is a raw
	 * List holding Byte values, filled one byte at a time.
	 */
	private List 			mSendBuffer = new ArrayList<Byte>();//发送缓存
	/**
	 * This class only zeroes this buffer before an exchange and reads it after mDataReadCondition
	 * opens. Reply checks look at the first two to five bytes.
	 */
	byte[]					mReceiveBuffer = new byte[512];  //接收缓存
	/**
	 * Both conditions are created fresh by each public download. Every wait is block(timeout)
	 * followed at once by close(), so one opening cannot let a later step pass without its own
	 * signal.
	 */
	ConditionVariable 		mDataReadCondition = null;    
	ConditionVariable		mSendOkCondition = null;
	/**
	 * Started by each public download before any exchange. releaseReceiveThread drops the
	 * reference together with mHandler.
	 */
	private DownloadEventNotifier    mReceiveThread = null;//接收线程
	/**
	 * The channel callbacks post here only while it is non-null. releaseReceiveThread quits its
	 * looper and sets it back to null.
	 */
	Handler 				mHandler = null; 
	/**
	 * Reset to 0 at the start of each public download. A send counts as successful only when
	 * mSendOkCondition opened in time and this value is still 0.
	 */
	int						mSedErrCode = 0;
	/**
	 * Reset before each exchange. After the 0x80 probe, downloadFile requires it to be at least 2.
	 */
	int 					mRevLen = 0;
	/**
	 * True only while downloadAndClear runs. It makes downloadUnsFile send the 0x30 'C' clear
	 * command before the handshake.
	 */
	private boolean 		mbClear = false;
	/**
	 * Set by requestSuspend and checked before each fragment in downloadUnsFile only. It is reset
	 * once the suspend has been handled.
	 */
	private boolean			mbSuspend = false;
	/**
	 * These two values are set just before each progress DownloadNotifier is started: the index of
	 * the frame just sent and the total it is measured against.
	 */
	int						mnowframe = 0;
	int						mtotalframe = 0;
	/**
	 * Five bytes sent after the last frame of a transfer, on both the legacy path and the UNS
	 * path.
	 */
	private byte[] endFrame = {0x60,0x55,0x55,0x55, 0x55};
	//当前文件是不是uns
	private boolean isUnsFile = false;
	//uns包中所有文件总共需要多少帧
	int allFileTotalFrame = 0;
	//累计发送的帧数
	private int mFrameCounter=0;
	/**
	 * Wait in milliseconds for each fragment's send confirmation: 25000 on an AUDIOJACK channel
	 * and 3000 otherwise, set by the public entry points. Handshake packets always use a fixed
	 * 3000.
	 */
	private int mSendTimeout = 3000; //发送超时时间
	
	/**
	 * 暂停下载
	 * @return:0成功/其他失败
	 */
	 private int downLoadSuspend(CommunicationManagerBase channel){
	    // Sends the five-byte suspend packet (four 0xff bytes, then 83). It waits up to 3 s for
	    // send confirmation and 10 s for a reply, and returns 0 only when the reply begins 0x06,
	    // 'S'. It starts no notifier itself; its caller in downloadUnsFile turns the result into
	    // SUSPENDED or -14.
	    int i = -1;

	    BtLog.d(TAG, LogUtils.getPrefix()+"download suspend");
	    byte[] suspendBytes=new byte[20];
	    suspendBytes[0]=(byte)0xff;
	    suspendBytes[1]=(byte)0xff;
	    suspendBytes[2]=(byte)0xff;
	    suspendBytes[3]=(byte)0xff;
	    suspendBytes[4]=(byte)83;//表示暂停发送
	 
	    mSendBuffer.clear();
	     for(i=0;i<5;i++){
	      mSendBuffer.add(suspendBytes[i]);
	     }
	     // Zeroing the receive state before sending means a reply check after the wait cannot
	     // match bytes left over from the previous exchange.
	     mRevLen = 0;
	     for(i=0;i<mReceiveBuffer.length;i++){
	      mReceiveBuffer[i] = 0;
	     }
	     channel.exchangeData(mSendBuffer, 3000, this);
	     
	     BtLog.d(TAG, LogUtils.getPrefix()+"mSendOkCondition block");
	     // block returns true only if the condition opened within 3000 ms. close() re-arms it so
	     // the next wait starts closed.
	     boolean bsuc = mSendOkCondition.block(3000);
	     mSendOkCondition.close();
	     BtLog.d(TAG, LogUtils.getPrefix()+"mSendOkCondition close");
	    // The send succeeds only if the signal arrived in time and no error code was recorded;
	    // otherwise the method clears its state and returns ERR_FAILED.
	    if((true == bsuc)&(mSedErrCode == 0)){
	    		
	    		BtLog.d(TAG, LogUtils.getPrefix()+"mDataReadCondition block");
	    		// The reply window is 10 s, longer than the 3 s send window.
	    		bsuc = mDataReadCondition.block(10000);
			mDataReadCondition.close();
			BtLog.d(TAG, LogUtils.getPrefix()+"mDataReadCondition close");
			if(bsuc == false){
				BtLog.e(TAG, LogUtils.getPrefix()+"read data timeout");
				mSendBuffer.clear();
				mRevLen = 0;
				return ERR_FAILED;
			}

			// On a timeout or a wrong reply the method returns ERR_FAILED without starting a
			// notifier of its own.
			if((mReceiveBuffer[0]!=0x06)||(mReceiveBuffer[1]!='S'))
			{
				BtLog.e(TAG, LogUtils.getPrefix()+"downloadRcvData[0]!=0x06||downloadRcvData[1]!='S'");
				return ERR_FAILED;
			}
			else {
				return 0;
			}
	    }
	    else{
	    	BtLog.d(TAG, LogUtils.getPrefix()+"onSendOk not called, failed");
	    	mSendBuffer.clear();
	    	mRevLen = 0;
	    	return ERR_FAILED;
	    }

	 }
	 
	 //发送文件:包括握手--发送帧
	 	private int downLoad(CommunicationManagerBase channel,byte[] fileData,int fileTypeInt, int fileSize){
		    // Per-file handshake and transfer. It sends 'P' plus a type letter and expects 0x50
		    // with the device's CRC and frame count. It then sends 0x06, its own CRC and the size,
		    // and expects 0x06 back. After a 100 ms pause it streams the frames. It returns 0 once
		    // every frame index has been reached; each ERR_FAILED return has already started an
		    // error thread.
		    int allframe = 0;//记录总共有多少帧
		    int tmprcv=0;
		    int rcv_CRC16_hi=0;
		    int rcv_CRC16_low=0;
		    short data_CRC16=0;
		    byte data_CRC16_hi=0;
		    byte data_CRC16_low=0;
		    boolean bErrCRC = false;
		    int rcvframeno=0;
		    int rcvtmp1=0;
		    int rcvtmp2=0;
		    
	    
			BtLog.d(TAG, LogUtils.getPrefix()+"begin,type="+fileTypeInt);
			mRevLen = 0; 
			for(int i=0;i<mReceiveBuffer.length;i++){
				mReceiveBuffer[i] = 0;
			}
	    
			mSendBuffer.clear(); 
			mSendBuffer.add((byte)'P');
			if(fileTypeInt == TYPE_CTRL){
			       mSendBuffer.add((byte)'C');
			}
			else if(fileTypeInt == TYPE_USER){
			       mSendBuffer.add((byte)'U');
			}
			else if(fileTypeInt == TYPE_PARA){
			       mSendBuffer.add((byte)'P');
			}
			else if(fileTypeInt == TYPE_FONT){
			       mSendBuffer.add((byte)'D');
			}
			else if(fileTypeInt == TYPE_USCFG){
			       mSendBuffer.add((byte)'G');
			}
			else if(fileTypeInt == TYPE_DBCFG){
			       mSendBuffer.add((byte)'H');
			}
			else if(fileTypeInt == TYPE_PROMPT){
			       mSendBuffer.add((byte)'O');
			}
			else if(fileTypeInt == TYPE_BTFW){
			       mSendBuffer.add((byte)'Q');
			}
			else if(fileTypeInt == TYPE_GM){
			       mSendBuffer.add((byte)'I');
			}
			else if((fileTypeInt == TYPE_NLP) 
					|| (fileTypeInt == TYPE_NO_SUPPORT)){
			       mSendBuffer.add((byte)'N');
			}
			else{
				// An unknown type is reported as -5 before anything is sent.
				BtLog.e(TAG, LogUtils.getPrefix()+"no surport type");
				mSendBuffer.clear();
		    	mRevLen = 0;
		    	
		    	new DownloadNotifier(this, ERR_CODE_NEG5).start();
				return ERR_FAILED;
			}
		     
		     
		      // First handshake packet: two bytes, 'P' followed by the type letter.
		      channel.exchangeData(mSendBuffer, 3000, this);
			BtLog.d(TAG, LogUtils.getPrefix()+"mSendOkCondition block");
			boolean bsuc = mSendOkCondition.block(3000);
			mSendOkCondition.close(); 
			BtLog.d(TAG, LogUtils.getPrefix()+"mSendOkCondition close");
			if((true == bsuc)&(mSedErrCode == 0)){
				BtLog.d(TAG, LogUtils.getPrefix()+"mDataReadCondition block");
				bsuc = mDataReadCondition.block(10000);
				mDataReadCondition.close();
				BtLog.d(TAG, LogUtils.getPrefix()+"mDataReadCondition close");
				if(bsuc == false){
					BtLog.e(TAG, LogUtils.getPrefix()+"read data timeout");
			        mSendBuffer.clear();
					mRevLen = 0;
					// A missing reply is reported through ReceiveErrorThread rather than a
					// DownloadNotifier code.
					new ReceiveErrorThread(this).start();
					return ERR_FAILED;
				}
				// Expected reply layout: byte 0 is 0x50, bytes 1 and 2 are the device CRC (high,
				// low), and bytes 3 and 4 are the big-endian count of frames the device already
				// holds.
				tmprcv = (int)mReceiveBuffer[0];
				if(tmprcv!=0x50){
					BtLog.d(TAG, LogUtils.getPrefix()+"hand shake failed,tmprcv!=0x50");
			        mSendBuffer.clear();
					mRevLen = 0;
					new DownloadNotifier(this, ERR_CODE_NEG8).start();
					return ERR_FAILED;
				} 
				else{			
				     rcv_CRC16_hi = (int)mReceiveBuffer[1];
				     rcv_CRC16_low = (int)mReceiveBuffer[2];
				     
				     // Masking strips the sign extension of Java bytes. For example, 0x01, 0x02
				     // gives 256 + 2 = 258, and 0xff, 0xff gives 0xffff, which is treated as 0 so
				     // the transfer starts from frame 0.
				     rcvtmp1 = ((int)mReceiveBuffer[3] << 8) & 0xff00;
				     rcvtmp2 = ((int)mReceiveBuffer[4]) & 0xff;
				     rcvframeno = rcvtmp1 + rcvtmp2;
				     if(rcvframeno == 0xffff){
				    	 rcvframeno = 0;    	 
				     }
				     BtLog.d(TAG, LogUtils.getPrefix()+" rcv_CRC16_hi = " + rcv_CRC16_hi + ",rcv_CRC16_low=" + rcv_CRC16_low +",rcvFrameno="+rcvframeno);
				     
				     mSendBuffer.clear();  	     
				     
				     byte[] senddata = new byte[20];
				 	senddata[0] = 0x06;
				 	Crc16Calculator crcCalculator = new Crc16Calculator();
				 	// The CRC covers exactly the data passed in; for a PARA file that is the copy
				 	// already cut to at most 8192 bytes.
				 	data_CRC16 = crcCalculator.CRC16(fileData);
				 	data_CRC16_low= (byte)(data_CRC16 & 0xff);
				 	data_CRC16_hi = (byte)(((data_CRC16 >> 8) & 0xff));
				 	BtLog.d(TAG, LogUtils.getPrefix()+"data_CRC16 = " + (data_CRC16&0xffff)  + ",data_CRC16_hi=" + (data_CRC16_hi&0xff) +",data_CRC16_low="+(data_CRC16_low&0xff));
				 	
				 	// When both CRC bytes match, frames below rcvframeno are skipped later. When
				 	// they differ, bErrCRC forces every frame to be sent.
				 	if((data_CRC16_hi == (byte)rcv_CRC16_hi) && (data_CRC16_low == (byte)rcv_CRC16_low)){
				 		bErrCRC = false;
				 	} 
				 	else{
				 		bErrCRC = true;
				 	}
				 	 
				 	senddata[1] = data_CRC16_hi;
				 	senddata[2] = data_CRC16_low;


				 	// Ceiling division: 10000 bytes gives 3 frames and 4096 bytes gives 1. A size
				 	// of 0 gives 0 frames, so the frame loop never runs and the method returns 0.
				 	allframe=(fileSize+FRAME_SIZE-1)/FRAME_SIZE; 
				 	BtLog.d(TAG, LogUtils.getPrefix()+" size = "+fileSize+",totalframe="+allframe+",rcvFrameno="+rcvframeno);
				 	// The size is packed big-endian after 0x06 and the two CRC bytes, making a
				 	// 7-byte packet; 10000 becomes 00 00 27 10.
				 	senddata[3] = (byte)((fileSize>>24) & 0xff);
				 	senddata[4] = (byte)((fileSize>>16) & 0xff);
				 	senddata[5] = (byte)((fileSize>>8) & 0xff);
				 	senddata[6] = (byte)(fileSize & 0xff);	 
				 
					for(int i=0;i<7;i++){
						mSendBuffer.add(senddata[i]);
					}
					 channel.exchangeData(mSendBuffer, 3000, this);
			    	BtLog.d(TAG, LogUtils.getPrefix()+"mSendOkCondition block");
			    	bsuc = mSendOkCondition.block(3000);
			    	mSendOkCondition.close();
			     	BtLog.d(TAG, LogUtils.getPrefix()+"mSendOkCondition close");
					if((true == bsuc)&(mSedErrCode == 0)){
						 //检测发送握手
			    		BtLog.d(TAG, LogUtils.getPrefix()+"mDataReadCondition block");
			    		bsuc = mDataReadCondition.block(10000);
			    		mDataReadCondition.close();
			    		BtLog.d(TAG, LogUtils.getPrefix()+"mDataReadCondition close");
						if(bsuc == false){
							BtLog.e(TAG, LogUtils.getPrefix()+"read data timeout");
					        mSendBuffer.clear();
							mRevLen = 0;
							new ReceiveErrorThread(this).start();
							return ERR_FAILED;
						}
						
						tmprcv = (int)mReceiveBuffer[0];
						// The second reply only has to start with 0x06; its remaining bytes are
						// not examined.
						if(tmprcv!=0x06){
							BtLog.d(TAG, LogUtils.getPrefix()+"hand shake failed,tmprcv!=0x06");
					        mSendBuffer.clear();
							mRevLen = 0;
							new DownloadNotifier(this, ERR_CODE_NEG8).start();
							return ERR_FAILED;
						}					 
						
						try {
							// 100 ms pause before the first frame. An interruption aborts with
							// -10.
							Thread.sleep(100);
						} catch (InterruptedException e1) {
							
							e1.printStackTrace();
							BtLog.d(TAG, LogUtils.getPrefix()+"downLoad IOException");
					        mSendBuffer.clear();
							mRevLen = 0;
							new DownloadNotifier(this, ERR_CODE_NEG10).start();
							return ERR_FAILED;//返回失败
						}
						

						// sendlen counts bytes consumed from fileData and nowlen the bytes left.
						// Both advance even for fragments that are skipped, so a resumed frame
						// still reads from its correct offset.
						int sendlen = 0;
						int nowlen = fileSize;
						byte[] sendfragdata = new byte[1024];
						byte[] sendframedata = new byte[1028];
						
						int h = 0;
						int i = 0;
						
						int realsize=0;
							//发送文件
						for(i=0;i<allframe;i++){
							BtLog.d(TAG, LogUtils.getPrefix()+"totalFrame="+allframe+",rcvFrameno="+rcvframeno+",i="+i);
							// h steps through 0, 1024, 2048 and 3072 within each frame. With 10000
							// bytes, frame 2 takes 1024 bytes, then 784, then realsize is 0 for
							// the last two passes.
							for(h=0;h<FRAME_SIZE;h+=SEND_FRAGMENT_SIZE){								
								if(nowlen > SEND_FRAGMENT_SIZE){
									realsize = SEND_FRAGMENT_SIZE;
								}
								else{
									realsize = nowlen;
								}
								BtLog.d(TAG, LogUtils.getPrefix()+" h=0,sendLen="+sendlen+",sendLeft="+nowlen);
								int j = 0;
								//同步处理，依次将发送一个分段分装好后依次发送，不开启发送线程
								for(j=0;j<realsize;j++){
									sendfragdata[j] = fileData[j+sendlen];
								}
								sendlen += j;
				        		nowlen = fileSize -sendlen;
								// A fragment is skipped when its frame is already on the device
								// (CRC match and i below rcvframeno) or when no bytes were left
								// for it. continue still keeps the offsets advanced above.
								if(((bErrCRC == false) && (i < rcvframeno)) || (j <= 0)){
				        			continue;
				        		}					
								//发送帧
								sendframedata[0] = (byte)(i/256);
				                sendframedata[1] = (byte)(i%256);
				                // The flag is set on the fourth fragment, on a short fragment, or
				                // when the data has run out. For 10000 bytes, frame 2's 784-byte
				                // fragment carries 0x01; for 8192 bytes, frame 1's fourth fragment
				                // carries it.
				                if((h == 3*SEND_FRAGMENT_SIZE)||(j < SEND_FRAGMENT_SIZE)||(nowlen <1)){
				                	sendframedata[2] = (byte)0x01;//0x01表示当前帧的最后一个分段
				                }
				                else{
				                	sendframedata[2] = (byte)0x00;
				                }
				                sendframedata[3] = (byte)0x00;
				                System.arraycopy(sendfragdata,0,sendframedata,4,j);
				                
				                mSendBuffer.clear();
				                int ii=0;
		        				for (ii=0; ii<j+4; ii++){
		        					mSendBuffer.add(sendframedata[ii]);
		        				}
		        				// Fragments expect no reply; only the send confirmation, within
		        				// mSendTimeout, lets the next fragment go.
		        				channel.exchangeData(mSendBuffer, mSendTimeout, this);


				        		BtLog.d(TAG, LogUtils.getPrefix()+"mSendOkCondition block");
				        		bsuc = mSendOkCondition.block(mSendTimeout);
				        		mSendOkCondition.close();
				        		BtLog.d(TAG, LogUtils.getPrefix()+"mSendOkCondition close");
					        	if((true == bsuc)&(mSedErrCode == 0)){
									//检测一条发送命令成功
						    		BtLog.d(TAG, LogUtils.getPrefix()+"mDownLoadCondition block");
					        	}
					        	else{
					        		BtLog.d(TAG, LogUtils.getPrefix()+"onSendOk not called,failed");
						        	mSendBuffer.clear();
						        	mRevLen = 0;
						        	new ErrorDispatchThread(this).start();
						        	return ERR_FAILED;//返回失败
					        	}
							}
							
							// Progress is reported only for frames actually sent. Inside a UNS
							// package, mtotalframe gets mFrameCounter, the frame count of sub
							// files already completed; otherwise it gets this file's allframe.
							if((bErrCRC == true) || (i >= rcvframeno)){
								if(isUnsFile){
									mnowframe = i;						
									mtotalframe = mFrameCounter;
									new DownloadNotifier(this, DownloadNotifier.UNS_PROGRESS).start();
								}
								else{
									mnowframe = i;						
									mtotalframe = allframe;
									new DownloadNotifier(this, DownloadNotifier.PROGRESS).start();
								}
							}				
						}
						// Every failure inside the loop returns early, so reaching this point with
						// i equal to allframe means all frames were handled.
						if(i == allframe){
							return 0;
						}
						else
							return -1;
					}
					else{
						BtLog.d(TAG, LogUtils.getPrefix()+"onSendOk not called,failed");
				        mSendBuffer.clear();
						mRevLen = 0;				   
						new ErrorDispatchThread(this).start();
				    	return ERR_FAILED;//返回失败
					}
				}
			}
			else{
				BtLog.e(TAG, LogUtils.getPrefix()+"onSendOk not called, failed");
		        mSendBuffer.clear();
				mRevLen = 0;
				new ErrorDispatchThread(this).start();
	        	return ERR_FAILED;//返回失败
			}
	 }
	 
	    /**
	     * @param filePath
	     * @return  1--file not found
	     * 			2--file io error
	     */
	    private byte[] readFile(String filePath){

	     	// Returns the whole file, or a one-byte sentinel: {1} when the file cannot be opened,
	     	// {2} when getting the size, reading or closing fails. Callers treat any one-byte
	     	// result as a sentinel. The length comes from available(), and a single read must fill
	     	// the array.
	     	BtLog.d(TAG, LogUtils.getPrefix()+"filePath="+filePath);
	    	FileInputStream is = null; 
	    	byte[] fileData = null;
	    	try {
				is = new FileInputStream(filePath);
			} catch (FileNotFoundException e1) {
				e1.printStackTrace();
		     	BtLog.d(TAG, LogUtils.getPrefix()+"downLoad FileNotFoundException--1");
				return new byte[]{1};
			}
	    	int fileLen, readLen;
	    	try {
				fileLen = is.available();
			} catch (IOException e1) {
				e1.printStackTrace();
		     	BtLog.d(TAG, LogUtils.getPrefix()+"downLoad IOException--1");
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				return new byte[]{2};
			}
	    	
	    	// An empty file gives a zero-length array. read then returns 0, which equals fileLen,
	    	// so the empty array is returned and the callers reject it as shorter than 16 bytes.
	    	fileData = new byte[fileLen];
	    	
	    	try {
	    		readLen = is.read(fileData);	
	    	} catch (IOException e) {
	    		e.printStackTrace();
	    		BtLog.e(TAG, LogUtils.getPrefix()+"is.read failed--IOException--");
	    		try {
					is.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
				return new byte[]{2};
	    	}

	    	//检查文件大小是否和读取大小一至
	    	if(readLen != fileLen){
	    		BtLog.e(TAG, LogUtils.getPrefix()+" file size!=readLen,size="+fileLen+",readLen="+readLen);
	    		try {
					is.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
				return new byte[]{2};
	    	}

	    	
	    	try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
				BtLog.e(TAG, LogUtils.getPrefix()+" is.close() failed--IOException--");
				return new byte[]{2};
			}
	    	
	    	return fileData;
	    }

	/**
     * @param rawFileData
     * @param config
     * @return  newFileData          file data filtered
     * 			{0x01}               illegal config or no match file
     */
	    public static byte[] filterSubFiles( byte[] rawFileData,String config){
	    	// Builds a smaller package that keeps only the sub files whose name field matches
	    	// config. The input has a 128-byte header, a little-endian file count at bytes 18-19,
	    	// and 32-byte table entries from byte 128, each with a little-endian offset in bytes
	    	// 0-3 and length in bytes 4-7. Any malformed layout, bad config or lack of a match
	    	// returns {0x01}.
	    	BtLog.info(TAG, LogUtils.getPrefix()+"config="+config);
	    	
	    	byte[] filterFileData =null;
	    	int fileLen=rawFileData.length;
	    	// The header alone is 128 bytes, so anything shorter cannot hold the count or the
	    	// table.
	    	if(fileLen < 128){
	    		BtLog.info(TAG, LogUtils.getPrefix()+"file header too short,readLen="+fileLen);
	    		filterFileData = new byte[1];
	    		filterFileData[0]=0x01;
	    		return filterFileData;
	    	}
	    	// Little-endian count: 0x03, 0x00 gives 3. The table must then fit within the input:
	    	// 128 + 3*32 = 224 bytes.
	    	int fileNum2=(rawFileData[18]&0xff)|(rawFileData[19]&0xff)<<8;//获取文件包中的文件数量。两个字节
	    	BtLog.info(TAG, LogUtils.getPrefix()+"readLen="+fileLen+",fileNum2="+fileNum2);
	    	if(!isWithin(128, fileNum2*32, fileLen)){
	    		BtLog.info(TAG, LogUtils.getPrefix()+"file table out of range,fileNum2="+fileNum2);
	    		filterFileData = new byte[1];
	    		filterFileData[0]=0x01;
	    		return filterFileData;
	    	}
	    	
	    	// Both work buffers are sized to the input length. The size check before each kept
	    	// entry ensures the output never outgrows them.
	    	byte[] newFileData=new byte[fileLen];
	    	int newLen=128;
	    	int subFileHead=0;//小文件头偏移
	    	
	    	byte[] subFilesData=new byte[fileLen];
	    	int subFilesLen=0;
	    	
	    	System.arraycopy(rawFileData, 0, newFileData, 0, 128);
	    	
	    	String strcfg=null;
	    	byte[]  fileName=null;
	    	// H1S1 and H2S2 compare a 4-byte name with that literal. H3S3 needs at least 7
	    	// characters and compares a 3-byte name with config from index 5, padded with one
	    	// space when shorter, so "H3S3_AB" gives "AB ". The tags are tested in this order, so
	    	// the first one found wins.
	    	if( config.contains("H1S1")){
	    		strcfg="H1S1";
	    		fileName=new byte[4];
	    		
	    	}else if(config.contains("H2S2")){
	    		strcfg="H2S2";
		    	fileName=new byte[4];
	    		
	    	}else if(config.contains("H3S3")){
	    		if(config.length()<7)
	    		{
	    			BtLog.info(TAG, LogUtils.getPrefix()+"the parameter config is illegal--config.length()<7");
		    		filterFileData = new byte[1];
		    		filterFileData[0]=0x01;//配置参数config为非法的
		    		return filterFileData;
	    		}
		    	strcfg=config.substring(5);
		    	if (strcfg.length()<3) {
		    		strcfg=strcfg+" ";
				}
	    	    fileName=new byte[3];
	    	    
	    	}else{
	    		BtLog.info(TAG, LogUtils.getPrefix()+"the parameter config is illegal");
	    		filterFileData = new byte[1];
	    		filterFileData[0]=0x01;//配置参数config为非法的
	    		return filterFileData;
	    	}
	    	
	    	BtLog.info(TAG, LogUtils.getPrefix()+"strcfg="+strcfg);
	    	
	    	int subFileNum=0;
	    	for (int k = 0; k < fileNum2; k++) {
				// Each table entry starts 32 bytes after the previous one: entry k is at 128 +
				// 32*k.
				subFileHead=128+k*32;
	    		BtLog.info(TAG, LogUtils.getPrefix()+"subFileHead="+subFileHead);
	    		
	    		int byte3 = rawFileData[subFileHead+3]&0xff;
				int byte2 = rawFileData[subFileHead+2]&0xff;
				int byte1 = rawFileData[subFileHead+1]&0xff;
				int byte0 = rawFileData[subFileHead+0]&0xff;
				// Little-endian assembly: bytes 00 10 00 00 give 0x1000 = 4096.
				int addr =  byte3;
				addr = addr << 8 | byte2 ;
				addr = addr << 8 | byte1 ;
				addr = addr << 8 | byte0 ;
	    		BtLog.info(TAG, LogUtils.getPrefix()+"addr="+addr);
	    		
				int bytel = rawFileData[subFileHead+7]&0xff;
				int bytek = rawFileData[subFileHead+6]&0xff;
				int bytej = rawFileData[subFileHead+5]&0xff;
				int byteh = rawFileData[subFileHead+4]&0xff;
				int singleFileLen = bytel;
				singleFileLen = singleFileLen << 8 | bytek;
				singleFileLen = singleFileLen << 8 | bytej;
				singleFileLen = singleFileLen << 8 | byteh;
	    		BtLog.info(TAG, LogUtils.getPrefix()+"singleFileLen="+singleFileLen);
			    
	    		//get file name
				int nameOffset;
				// The name sits at offset 5 only when config is exactly "H1S1" or "H2S2". Any
				// other config, including one that merely contains those tags, reads the name at
				// offset 48.
				if(config.compareTo("H1S1")==0||config.compareTo("H2S2")==0){
					nameOffset = 5;
				}
				else{
					nameOffset = 48;
				}
				// Both the sub file's data span and its name span must lie inside the input,
				// checked with isWithin before any copy.
				if(!isWithin(addr, singleFileLen, fileLen) || !isWithin(addr, nameOffset+fileName.length, fileLen)){
					BtLog.info(TAG, LogUtils.getPrefix()+"sub file out of range,addr="+addr+",singleFileLen="+singleFileLen);
					filterFileData = new byte[1];
					filterFileData[0]=0x01;
					return filterFileData;
				}
				System.arraycopy(rawFileData, addr+nameOffset, fileName, 0,fileName.length);
	    		
	    		String strFileName;
				try {
					// The name is decoded as UTF-8 and compared exactly, so every byte of the
					// field counts, trailing spaces included.
					strFileName = new String(fileName,new String("UTF-8"));
		    		BtLog.info(TAG, LogUtils.getPrefix()+"strFileName="+strFileName+".");
	    			
					
		    		if(strFileName.compareTo(strcfg)==0)
		    		{
		    			// Long arithmetic keeps the sum from wrapping. It checks that the kept
		    			// header, table entries and data still fit in a buffer of the input's
		    			// length.
		    			if((long)newLen + 32 + subFilesLen + singleFileLen > fileLen){
		    				BtLog.info(TAG, LogUtils.getPrefix()+"sub files exceed package size");
		    				filterFileData = new byte[1];
		    				filterFileData[0]=0x01;
		    				return filterFileData;
		    			}
		    			// The whole 32-byte entry is copied, then its first four bytes are
		    			// overwritten with the little-endian offset of this sub file inside
		    			// subFilesData. The loop adds 4 and the next line adds 28, so newLen moves
		    			// exactly one entry.
		    			System.arraycopy(rawFileData, subFileHead, newFileData, newLen,32);
		    			
		    			//将子文件在新数据区中的偏移写入newFileData
		    			for (int m = 0; m < 4; m++) {
							newFileData[newLen]=(byte) (subFilesLen >> 8*m&0xff);
							newLen=newLen+1;
						}
		    			newLen=newLen+28;
		    			
	    				//get others subfiles data
	    				System.arraycopy(rawFileData, addr, subFilesData, subFilesLen,singleFileLen);
	    				subFilesLen=subFilesLen+singleFileLen;
	    				
			    		subFileNum=subFileNum+1;
		    		}

				} catch (UnsupportedEncodingException e) {
					BtLog.info(TAG, LogUtils.getPrefix()+"get hardconfig UnsupportedEncodingException");
					e.printStackTrace();
				}
	    	}
	    	
	    	// No entry matched, so the result is the same sentinel used for a bad layout.
	    	if( subFileNum< 1){
		    	BtLog.info(TAG, LogUtils.getPrefix()+"not find bin files");
	    		filterFileData = new byte[1];
	    		filterFileData[0]=0x01;//没有找到所需要进行下载的参数文件
	    		return filterFileData;
	    	}
	    	
	    	//将文件数量赋值给newFileData
	    	newFileData[18] = (byte) (subFileNum&0xff) ;
	    	newFileData[19] = (byte) ((subFileNum>>8)&0xff);
	    	BtLog.info(TAG, LogUtils.getPrefix()+"subFileNum="+subFileNum+",newFileData[18]="+newFileData[18]+",newFileData[19]="+newFileData[19]);
	    	//将小文件数据赋值给newFileData
	    	System.arraycopy(subFilesData, 0, newFileData, newLen,subFilesLen);
    		newLen = newLen + subFilesLen;
	    	BtLog.info(TAG, LogUtils.getPrefix()+"subFilesLen="+subFilesLen);
	    	
	    	// Rebase pass: each offset becomes its position in the data area plus 128 +
	    	// 32*subFileNum. With two kept files of 100 and 200 bytes, offsets 0 and 100 become
	    	// 192 and 292, and newLen is 128 + 64 + 300 = 492.
	    	for (int k = 0; k < subFileNum; k++) {
				subFileHead=128+k*32;
				int addr1 = newFileData[subFileHead+3]&0xff;
				addr1=addr1<<8|(newFileData[subFileHead+2]&0xff);
				addr1=addr1<<8|(newFileData[subFileHead+1]&0xff);
				addr1=addr1<<8|(newFileData[subFileHead+0]&0xff);
				
				int singleFileLen1 = newFileData[subFileHead+7]&0xff;
				singleFileLen1 = singleFileLen1 << 8 | (newFileData[subFileHead+6]&0xff);
				singleFileLen1 = singleFileLen1 << 8 | (newFileData[subFileHead+5]&0xff);
				singleFileLen1 = singleFileLen1 << 8 | (newFileData[subFileHead+4]&0xff);
				addr1=addr1+128+32*subFileNum;
	    		BtLog.info(TAG, LogUtils.getPrefix()+"addr="+addr1+",subfileLen="+singleFileLen1);
				
				//将addr赋值给newFileData
			        newFileData[subFileHead+3]=(byte) (addr1>>24&0xff);
			        newFileData[subFileHead+2]=(byte) (addr1>>16&0xff);
			        newFileData[subFileHead+1]=(byte) (addr1>>8&0xff);
			        newFileData[subFileHead+0]=(byte) (addr1&0xff);
			}
	    	
	    	
	    	// The CRC covers byte 18 to the end and is stored low byte at 16 and high byte at 17,
	    	// the same layout the UNS branch of the three-argument downLoad checks.
	    	byte[] crcBuffer = new byte[newLen-18];
	    	System.arraycopy(newFileData, 18, crcBuffer, 0, crcBuffer.length);
	    	Crc16Calculator crc16=new Crc16Calculator();
	    	short crc = crc16.CRC16(crcBuffer);
	    	newFileData[16] = (byte) (crc & 0xff);
	    	newFileData[17] = (byte) ((crc >> 8) & 0xff);
	    	
	    	// The result is trimmed to the bytes actually written.
	    	filterFileData = new byte[newLen];
	    	System.arraycopy(newFileData, 0, filterFileData, 0, filterFileData.length);
	    	
	    	return filterFileData;
	    }

	/**
	 * True when offset and length are both non-negative and offset + length, computed as a long so
	 * it cannot wrap, fits within total. isWithin(128, 96, 224) is true; isWithin(128, 97, 224) is
	 * false.
	 */
	private static boolean isWithin(int offset, int length, int total){
		return offset >= 0 && length >= 0 && (long)offset + length <= total;
	}

	/**
	 * Removes pending what-0 messages and quits the handler's looper. When mHandler is already
	 * null nothing is done and mReceiveThread is left as it is.
	 */
	private void releaseReceiveThread()
	{
		if(mHandler!=null)
		{
			mHandler.removeMessages(0);
			mHandler.getLooper().quit();
			mHandler=null;
			mReceiveThread=null;
		}
	}
	 
	/**
	 * Reads the file, rejects sentinels and files under 16 bytes, filters sub files by config,
	 * then hands the result to the three-argument downLoad. The outcome is reported only through
	 * the threads that path starts.
	 */
	private void downloadWithHardConfig(CommunicationManagerBase channel, String filePath,final DownloadCallback downloadCB,String config){

    	BtLog.d(TAG, LogUtils.getPrefix()+"filePath="+filePath);

		mFileMode = 0;
		mCallback = downloadCB;
		
		// Only an upper-case or lower-case "NLP" suffix switches to NLP mode; a mixed-case suffix
		// does not.
		if(filePath.endsWith("NLP")||filePath.endsWith("nlp")){
			BtLog.d(TAG, LogUtils.getPrefix()+"newLand download--0");
			mFileMode = 1 ;
		}
		//读取文件
		byte[] fileData = null;
		fileData = readFile(filePath);
		int dataLen = fileData.length;
		// Any one-byte result is read as a sentinel: 1 reports -2, 2 reports -4, and any other
		// byte returns with no report, as for a real one-byte file.
		if(1 == dataLen){
			BtLog.d(TAG, LogUtils.getPrefix()+"downLoad FileNotFoundException");

			switch ((int)fileData[0]) {
			case 1:
				new DownloadNotifier(this, ERR_CODE_NEG2).start();//file not found
				return;
			case 2:
				new DownloadNotifier(this, ERR_CODE_NEG4).start();//file io error
				return;
			default:
				return;
			}
		}
		// Classification reads the first 16 bytes, so shorter files are rejected with -5.
		if(dataLen < 16){
			BtLog.e(TAG, LogUtils.getPrefix()+"fileLen<16, no surport this file");
			new DownloadNotifier(this, ERR_CODE_NEG5).start();
			return;
		}
		
		// The filtered package keeps the original first 16 bytes, so it is classified the same way
		// the unfiltered package would be.
		fileData = filterSubFiles(fileData, config);
		if ((fileData.length==1)&&(fileData[0]==0x01)) {
			BtLog.e(TAG, LogUtils.getPrefix()+"NOT_FIND_MATCH_FILE");
			new DownloadNotifier(this, ERR_CODE_NEG13).start();
			return;
		}
		
		 //下载固件
		 downLoad(channel, fileData, downloadCB);
			 
	 }
	
		/**
		 * Whole-package transfer for the newer protocol. It reads the file, checks the UNS tag,
		 * optionally clears the device buffer, sends 0x70 with CRC and size, and expects 0x70 with
		 * the device CRC and frame count. It then sends 0x06 'B', expects 0x06 0x42, streams the
		 * frames, sends endFrame and waits a size-dependent time for 0x60 0x05. It is reached only
		 * after a successful 0x80 probe.
		 */
		private void downloadUnsFile(CommunicationManagerBase channel,
				String filePath, final DownloadCallback downloadCallback) {
			 int i=0;
			 mCallback = downloadCallback;
			 mRevLen = 0; 
			 for(i=0;i<mReceiveBuffer.length;i++){
					mReceiveBuffer[i] = 0;
				}
	    	 byte[] fileData = null;
	    	 
			BtLog.d(TAG, LogUtils.getPrefix()+"filePath="+filePath);
	    	FileInputStream is = null; 
	    	try {
				is = new FileInputStream(filePath);
			} catch (FileNotFoundException e1) {
				e1.printStackTrace();
		     	BtLog.d(TAG, LogUtils.getPrefix()+"downLoad FileNotFoundException--1");
		     	mSendBuffer.clear();
		     	mRevLen = 0;
				
		     	new DownloadNotifier(this, ERR_CODE_NEG2).start();
				return; 
			}
	    	int fileLen, readLen; 
	    	try {
				// Same size-then-read check as readFile, but each failure is reported directly. A
				// short read is reported as -5 here, not -4.
				fileLen = is.available();
			} catch (IOException e1) {
				e1.printStackTrace();
		     	BtLog.d(TAG, LogUtils.getPrefix()+"downLoad IOException--1");
		     	mSendBuffer.clear();
		     	mRevLen = 0;
		     	try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
		     	new DownloadNotifier(this, ERR_CODE_NEG4).start();
		     	return ;
			}
	    	fileData = new byte[fileLen];
	    	
	    	try {
	    		readLen = is.read(fileData);
	    		
	    	} catch (IOException e) {
	    		e.printStackTrace();
	    		BtLog.e(TAG, LogUtils.getPrefix()+"is.read failed--IOException--");
	    		mSendBuffer.clear();
	    		mRevLen = 0;
	    		try {
					is.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
	    		new DownloadNotifier(this, ERR_CODE_NEG4).start();
	     	    return ;
	    	}
	    	//检查文件大小是否和读取大小一至 
	    	if(readLen != fileLen){ 
	    		BtLog.e(TAG, LogUtils.getPrefix()+"file size!=readLen,size="+fileLen+",readLen="+readLen);
	    		mSendBuffer.clear();
	    		mRevLen = 0;
	    		try {
					is.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
	    		
	    		new DownloadNotifier(this, ERR_CODE_NEG5).start();
	     	    return ; 
	    	} 
	    	// The tag check needs the first 16 bytes.
	    	if(readLen<16){
	    		BtLog.e(TAG, LogUtils.getPrefix()+"fileLen<16, no surport this file");
	    		mSendBuffer.clear();
	    		mRevLen = 0;	    		
	    		try {
					is.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
	    		new DownloadNotifier(this, ERR_CODE_NEG5).start();
	    		return;
	    	}
	    	//关闭文件流
	    	try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
				BtLog.e(TAG, LogUtils.getPrefix()+"is.close() failed--IOException--11--");
				mSendBuffer.clear();
				mRevLen = 0;
				new DownloadNotifier(this, ERR_CODE_NEG4).start();
				return;
			}
	    	String fileTypeString = null;
        	// The tag may appear anywhere within the first 16 bytes.
        	byte[] typeArray = new byte[16];
        	for(i=0;i< 16; i++){
        		typeArray[i] = fileData[i];
        	}
        	try { 
				fileTypeString = new String(typeArray,new String("UTF-8"));
				BtLog.d(TAG, LogUtils.getPrefix()+"fileTypeString="+fileTypeString);
				if(fileTypeString.contains("LANDI-UNS")){
					BtLog.d(TAG, LogUtils.getPrefix()+"file is UNS file");
				}
				else{
					BtLog.e(TAG, LogUtils.getPrefix()+"no surport type");
					mSendBuffer.clear(); 
			    	mRevLen = 0;
			    	
			    	new DownloadNotifier(this, ERR_CODE_NEG5).start();
					return ;
				}
			} catch (UnsupportedEncodingException e3) {
				e3.printStackTrace();
				BtLog.e(TAG, LogUtils.getPrefix()+"UnsupportedEncodingException");
			}
        	
        	//先清空设备数据缓存，即2个字节“0x30”、“0x43”
        	if (mbClear) {
				BtLog.info(TAG, LogUtils.getPrefix()+"clear device buffer");
				mSendBuffer.clear();
				mSendBuffer.add((byte)0x30);
				mSendBuffer.add((byte)'C');

		    	mRevLen = 0;
		    	for(i=0;i<mReceiveBuffer.length;i++){
		    		mReceiveBuffer[i] = 0;
				}
		    	
				channel.exchangeData(mSendBuffer, 3000, this);
				BtLog.d(TAG, LogUtils.getPrefix()+"mSendOkCondition block");
				boolean bsuc = mSendOkCondition.block(3000);
				mSendOkCondition.close(); 
				BtLog.d(TAG, LogUtils.getPrefix()+"mSendOkCondition close");
				if((true == bsuc)&(mSedErrCode == 0)){
					BtLog.d(TAG, LogUtils.getPrefix()+"mDataReadCondition block");
					bsuc = mDataReadCondition.block(10000);
					mDataReadCondition.close();
					BtLog.d(TAG, LogUtils.getPrefix()+"mDataReadCondition close");
					if(bsuc == false){
						BtLog.e(TAG, LogUtils.getPrefix()+"read data timeout");
				        mSendBuffer.clear();
						mRevLen = 0;
						mbClear = false;
						new ReceiveErrorThread(this).start();
						return;
					}
					if((mReceiveBuffer[0] != 0x30)||(mReceiveBuffer[1]!=0x05 )){
						BtLog.e(TAG, LogUtils.getPrefix()+"clear device buf failed");
						mSendBuffer.clear();
						mRevLen = 0;
						mbClear = false;
						new DownloadNotifier(this, ERR_CODE_NEG8).start();
						return;
					}
					else
						BtLog.d(TAG, LogUtils.getPrefix()+"clear device buf successful");
				}
				else{
					BtLog.d(TAG, LogUtils.getPrefix()+"onSendOk not called, failed");
			        mSendBuffer.clear();
					mRevLen = 0;
					mbClear = false;
					new ErrorDispatchThread(this).start();
					return;
				}
			}
	    
	     	int size = fileLen;
	        int allframe = 0;//记录总共有多少帧
		     
	     	//检验升级程序的合法性
			Crc16Calculator crcCalculator = new Crc16Calculator();
			// This CRC covers the entire package including its header, unlike the header-stored
			// UNS CRC, which starts at byte 18.
			short data_CRC16 = crcCalculator.CRC16(fileData);
			byte data_CRC16_low= (byte)(data_CRC16 & 0xff);
			byte data_CRC16_hi = (byte)((data_CRC16 >> 8) & 0xff);
			BtLog.d(TAG, LogUtils.getPrefix()+"cac_uns_CRC16_hi=" + (data_CRC16_hi&0xff) +",cac_uns_CRC16_low="+(data_CRC16_low&0xff)+",cac_uns_CRC16=" + (data_CRC16&0xffff)  );
			
			// Frames are counted over the whole package, not per sub file.
			allframe=(size+FRAME_SIZE-1)/FRAME_SIZE; //总共有多少帧
			
			//开始向设备发送升级程序
			//CMD：0x70,CRC16:2字节,文件包总长度：4字节
			byte[] senddata = new byte[20];
		 	// Same 7-byte layout as the legacy size packet, but opened with 0x70.
		 	senddata[0] = 0x70;
		 	senddata[1] = data_CRC16_hi;
		 	senddata[2] = data_CRC16_low; 
		 	//获取文件大小，这里是uns包的总长度
		 	senddata[3] = (byte)((size>>24) & 0xff);
		 	senddata[4] = (byte)((size>>16) & 0xff);
		 	senddata[5] = (byte)((size>>8) & 0xff);
		 	senddata[6] = (byte)(size & 0xff);
		 	BtLog.d(TAG, LogUtils.getPrefix()+"size="+(size)+",data[3]="+(senddata[3]&0xff)+",data[4]="+(senddata[4]&0xff)+
		 			",data[5]="+(senddata[5]&0xff)+",data[6]="+(senddata[6]&0xff));
             /*
              *依次将数据加入缓存
              */
             mSendBuffer.clear();
             for(i=0;i<7;i++){
                 mSendBuffer.add(senddata[i]);
             }
		     
			//清除接收缓存区数据
              mRevLen = 0;
 			for(i=0;i<mReceiveBuffer.length;i++){
 				mReceiveBuffer[i] = 0;
 			}
 			channel.exchangeData(mSendBuffer, 3000, this);
			BtLog.d(TAG, LogUtils.getPrefix()+"mSendOkCondition block");
			boolean bsuc = mSendOkCondition.block(3000);
			mSendOkCondition.close();
			BtLog.d(TAG, LogUtils.getPrefix()+"mSendOkCondition close");
			if((true == bsuc)&(mSedErrCode == 0)){
			
				BtLog.d(TAG, LogUtils.getPrefix()+"mDataReadCondition block");
				bsuc = mDataReadCondition.block(10000);
				mDataReadCondition.close();
				BtLog.d(TAG, LogUtils.getPrefix()+"mDataReadCondition close");
				if(bsuc == false){
					BtLog.e(TAG, LogUtils.getPrefix()+"read data timeout");
					mSendBuffer.clear();
					mRevLen = 0;
					new ReceiveErrorThread(this).start();
					return ;
				}
				
				//当收到设备正常答复时mReceiveBuffer[0]=0x70，表示可以继续发送uns包
				if(mReceiveBuffer[0]!=0x70){
					BtLog.d(TAG, LogUtils.getPrefix()+"hand shake failed,tmprcv!=0x70");
					mSendBuffer.clear();
					mRevLen = 0;
					new DownloadNotifier(this, ERR_CODE_NEG8).start();
					return ;
				}
				byte rcv_CRC16_hi = mReceiveBuffer[1];
				byte rcv_CRC16_low = mReceiveBuffer[2];
				// Big-endian frame count, with 0xffff read as 0, as in the four-argument downLoad.
				int rcvframeno = ((mReceiveBuffer[3] << 8) & 0xff00) + (mReceiveBuffer[4] & 0xff);
				if(rcvframeno == 0xffff){
					rcvframeno = 0;
				}
				BtLog.d(TAG, LogUtils.getPrefix()+" rcv_CRC16_hi = " + rcv_CRC16_hi + ",rcv_CRC16_low=" + rcv_CRC16_low +",rcvFrameno="+rcvframeno);
				boolean bErrCRC;
				// A mismatch sets bErrCRC, which sends every frame; a match skips frames below
				// rcvframeno.
				if((data_CRC16_hi == rcv_CRC16_hi) && (data_CRC16_low == rcv_CRC16_low)){
					BtLog.d(TAG, LogUtils.getPrefix()+" receive crc==send crc");
					bErrCRC = false;
				}
				else{
					BtLog.d(TAG, LogUtils.getPrefix()+" receive crc!=send crc");
					bErrCRC = true;
				}
				mSendBuffer.clear();
				// Second handshake packet; the device must echo 0x06 followed by 0x42 ('B').
				mSendBuffer.add((byte)0x06);//ack
				mSendBuffer.add((byte)'B');
				mRevLen = 0;
				for(i=0;i<mReceiveBuffer.length;i++){
					mReceiveBuffer[i] = 0;
				}
				channel.exchangeData(mSendBuffer, 3000, this);
				BtLog.d(TAG, LogUtils.getPrefix()+"mSendOkCondition block");
				bsuc = mSendOkCondition.block(3000);
				mSendOkCondition.close();
				BtLog.d(TAG, LogUtils.getPrefix()+"mSendOkCondition close");
				if((true == bsuc)&(mSedErrCode == 0)){
					BtLog.d(TAG, LogUtils.getPrefix()+"mDataReadCondition block");
					bsuc = mDataReadCondition.block(10000);
					mDataReadCondition.close();
					BtLog.d(TAG, LogUtils.getPrefix()+"mDataReadCondition close");
					if(bsuc == false){
						BtLog.e(TAG, LogUtils.getPrefix()+"read data timeout");
				        mSendBuffer.clear();
						mRevLen = 0;
						new ReceiveErrorThread(this).start();
						return ;
					}
					//握手成功，开始发送帧
					if((mReceiveBuffer[0]==0x06) && (mReceiveBuffer[1]==0x42)){
					
						try {
							Thread.sleep(100);
						} catch (InterruptedException e1) {
							e1.printStackTrace();
					     	BtLog.d(TAG, LogUtils.getPrefix()+"downLoad IOException");
					     	mSendBuffer.clear();
					     	mRevLen = 0;
					     	new DownloadNotifier(this, ERR_CODE_NEG10).start();
							return;
						}

						// nowlen and sendlen track the remaining and consumed bytes of the whole
						// package, advancing for skipped fragments too.
						int nowlen = size;
						byte[] sendfragdata = new byte[SEND_FRAGMENT_SIZE];
						byte[] sendframedata = new byte[SEND_FRAGMENT_SIZE+4];
						
						int h = 0;
						int i_frame = 0;
						int j = 0;
						int sendlen=0;
						int realsize=0;
							//发送文件
						for(i_frame=0;i_frame<allframe;i_frame++){
							BtLog.d(TAG, LogUtils.getPrefix()+"totalFrame="+allframe+",rcvFrameno="+rcvframeno+",i="+i_frame);
							/*
							  *每帧4096byte，拆分为1024byte的分段发送
							  */
							for(h=0;h<FRAME_SIZE;h+=SEND_FRAGMENT_SIZE){
				                // Checked before every fragment, including skipped ones. A suspend
				                // sends the suspend command, reports SUSPENDED on success or -14
				                // otherwise, clears the flag and returns without sending endFrame.
				                if(mbSuspend){
				                	if(downLoadSuspend(channel)==0){
				    				   BtLog.d(TAG, LogUtils.getPrefix()+" downLoadSuspend ok");
				    				   new DownloadNotifier(this, DownloadNotifier.SUSPENDED).start();//暂停下载
				    				}
				    				else {
				    					BtLog.e(TAG, LogUtils.getPrefix()+"downLoadSuspend failed");
				    					new DownloadNotifier(this, ERR_CODE_NEG14).start();
				    				}
				                	mSendBuffer.clear();
				                	mRevLen = 0;
				                	mbSuspend=false;
				                	return;
				                }
								if(nowlen > SEND_FRAGMENT_SIZE){
									realsize = SEND_FRAGMENT_SIZE;
								}
								else{
									realsize = nowlen;
								}							
								BtLog.d(TAG, LogUtils.getPrefix()+"h=0,sendLen="+sendlen+",sendLeft="+nowlen);
								for(j=0;j<realsize;j++){
									sendfragdata[j] = fileData[j+sendlen];
								}
								sendlen += j;//已发送长度counter
				        		nowlen = size -sendlen;//剩余没发送的长度
				        		// There is no empty-fragment skip here. After the data ends inside
				        		// a frame, the remaining passes have j equal to 0 and still send a
				        		// 4-byte header packet carrying the 0x80 flag.
				        		if((bErrCRC == true) || (i_frame >= rcvframeno)){
									//发送帧
									/*
									 * 设置0、1位帧号，2位为是否为最后一个分段，3位默认0
									 */
									sendframedata[0] = (byte)(i_frame/256);
					                sendframedata[1] = (byte)(i_frame%256);
					                // This path marks the last fragment with 0x80, where the
					                // four-argument downLoad uses 0x01.
					                if((h == 3*SEND_FRAGMENT_SIZE)||(j < SEND_FRAGMENT_SIZE)){
					                	sendframedata[2] = (byte)0x80;//0x80表示当前帧的最后一个分段
					                }
					                else{
					                	sendframedata[2] = (byte)0x00;
					                }
					                sendframedata[3] = (byte)0x00;
					                BtLog.d(TAG, LogUtils.getPrefix()+"sendData[2]="+sendframedata[2]+",sendData[3]="+sendframedata[3]+",realsize="+j);
					                System.arraycopy(sendfragdata,0,sendframedata,4,j);
					                /*
					                 *依次将数据填充入缓存
					                 */
					                mSendBuffer.clear(); //发送缓存
				    				for (int ii=0; ii<j+4; ii++){
				    					mSendBuffer.add(sendframedata[ii]);
									}
				    				channel.exchangeData(mSendBuffer, mSendTimeout, this);
					        		BtLog.d(TAG, LogUtils.getPrefix()+"mSendOkCondition block");
					        		bsuc = mSendOkCondition.block(mSendTimeout);
					        		mSendOkCondition.close();
					        		BtLog.d(TAG, LogUtils.getPrefix()+"mSendOkCondition close");
						        	if((true == bsuc)&(mSedErrCode == 0)){

							    		BtLog.d(TAG, LogUtils.getPrefix()+"mDownLoadCondition block");
							    		try {
							    			// 30 ms pause after each confirmed fragment before the
							    			// next one.
							    			Thread.sleep(30);
										} catch (InterruptedException e) {
											e.printStackTrace();
											BtLog.d(TAG, LogUtils.getPrefix()+"downLoad IOException");
											mSendBuffer.clear();
											mRevLen = 0;
											new DownloadNotifier(this, ERR_CODE_NEG10).start();
											return;
										}
						        	}
						        	else{
						        		BtLog.d(TAG, LogUtils.getPrefix()+"onSendOk not called, failed");
							        	mSendBuffer.clear();
							        	mRevLen = 0;
							        	new ErrorDispatchThread(this).start();
							        	return;//返回失败
						        	}
				        		}
							}
							// Progress counts frames against the package-wide allframe and is
							// reported only for frames actually sent.
							if((bErrCRC == true) || (i_frame >= rcvframeno)){
								mnowframe = i_frame;
								mtotalframe = allframe;
								
								new DownloadNotifier(this, DownloadNotifier.PROGRESS).start();
							}
						}
						
						// The frame loop finishes only with i_frame equal to allframe, because
						// every failure inside it returns.
						if(i_frame == allframe){
							mSendBuffer.clear();
					    			for(i=0;i<endFrame.length;i++){
					    				mSendBuffer.add(endFrame[i]);
					    			}
					        mRevLen = 0;
					    	for(i=0;i<mReceiveBuffer.length;i++){
					    		mReceiveBuffer[i] = 0;
							}
					    	//根据固件大小确定等待时间
			    	    	long timeout=(long)(size*0.04)+6000;
			    	    	BtLog.d(TAG, LogUtils.getPrefix()+"size="+size+",timeout="+timeout);
							channel.exchangeData(mSendBuffer, 3000, this);
							BtLog.d(TAG, LogUtils.getPrefix()+"mSendOkCondition block");
							bsuc = mSendOkCondition.block(3000);
							mSendOkCondition.close(); 
							BtLog.d(TAG, LogUtils.getPrefix()+"mSendOkCondition close");
							if((true == bsuc)&(mSedErrCode == 0)){
								/*
								*checksum
								*/
								BtLog.d(TAG, LogUtils.getPrefix()+"mDownLoadCondition block");
								bsuc = mDataReadCondition.block(timeout+5);
								mDataReadCondition.close();
						    	BtLog.d(TAG, LogUtils.getPrefix()+"mDownLoadCondition close");
						    	if(bsuc == false){
									BtLog.e(TAG, LogUtils.getPrefix()+"DOWNLOAD_TIMEOUT");
									mSendBuffer.clear();
									mRevLen = 0;
									new ReceiveErrorThread(this).start();
									return;
								}
								else{
									//0x60,0x05 收到设备答复
	      					      if((mReceiveBuffer[0]==0x60  ) && (mReceiveBuffer[1]==0x05)){
	      					    	BtLog.d(TAG, LogUtils.getPrefix()+"Download successful");
			    					 mSendBuffer.clear(); //发送缓存
				    					mRevLen = 0;
				    					new DownloadNotifier(this, DownloadNotifier.SUCCESS).start();
				    					channel.closeResource();
				        	    		return;
				      				}
						    		else{
						    			BtLog.d(TAG, LogUtils.getPrefix()+"download failed,downloadRcvData[0]!=0x60||downloadRcvData[1]!=0x05");
				    					mSendBuffer.clear(); //发送缓存
				    					mRevLen = 0;
				        	    		
				    					new DownloadNotifier(this, ERR_CODE_NEG8).start();
				        	    		return;
						    		}
								}
							}
							else{
			    				BtLog.d(TAG, LogUtils.getPrefix()+"onSendOk not called, failed");
			    	        	mSendBuffer.clear();
			    	        	mRevLen = 0;
			    	        	new ErrorDispatchThread(this).start();
			            		return;
			            	}
						}
						else{
							BtLog.d(TAG, LogUtils.getPrefix()+"Download failed--"+i_frame+" files downloaded");
							mSendBuffer.clear(); //发送缓存
							mRevLen = 0; 
							new DownloadNotifier(this, ERR_CODE_NEG12).start();
							return ;
						}
					}
					else{
						BtLog.d(TAG, LogUtils.getPrefix()+"hand shake failed,downloadRcvData[0]!=0x06||downloadRcvData[1]!=B");
				        mSendBuffer.clear();
						mRevLen = 0;
						new DownloadNotifier(this, ERR_CODE_NEG8).start();
						return ;
					}
				}
				else{
					BtLog.d(TAG, LogUtils.getPrefix()+"onSendOk not called, failed");
		        	mSendBuffer.clear();
		        	mRevLen = 0;
		        	new ErrorDispatchThread(this).start();
            		return;
            	}
			}
			else{
				BtLog.d(TAG, LogUtils.getPrefix()+"onSendOk not called,failed");
		        mSendBuffer.clear();
				mRevLen = 0;				   
				new ErrorDispatchThread(this).start();
			}
			
	}
	 
	 /**
	  * Same preparation as downloadWithHardConfig, without sub-file filtering, before handing the
	  * data to the three-argument downLoad.
	  */
	 private void downloadLegacy(CommunicationManagerBase channel, String filePath,final DownloadCallback downloadCB){
	    	
    	BtLog.d(TAG, LogUtils.getPrefix()+"filePath="+filePath);

		mFileMode = 0;
		mCallback = downloadCB;
		
		if(filePath.endsWith("NLP")||filePath.endsWith("nlp")){
			BtLog.d(TAG, LogUtils.getPrefix()+"newLand download--0");
			mFileMode = 1 ;
		}
		//读取文件
		byte[] fileData = null;
		fileData = readFile(filePath);
		int dataLen = fileData.length;
		if(1 == dataLen){
			BtLog.d(TAG, LogUtils.getPrefix()+"downLoad FileNotFoundException");
			switch ((int)fileData[0]) {
			case 1:
				new DownloadNotifier(this, ERR_CODE_NEG2).start();//file not found
				return;
			case 2:
				new DownloadNotifier(this, ERR_CODE_NEG4).start();//file io error
				return;
			default:
				return;
			}
		}
		if(dataLen < 16){
			BtLog.e(TAG, LogUtils.getPrefix()+"fileLen<16, no surport this file");
			new DownloadNotifier(this, ERR_CODE_NEG5).start();
			return;
		}
		
     
		 //下载固件
		 downLoad(channel, fileData, downloadCB);
			 
	 }
	 
	 /**
	  * Classifies the data, then either downloads each sub file of a UNS package or sends a single
	  * file. Both branches first send 0x70 with a CRC and finish with endFrame, SUCCESS and
	  * closeResource once every file succeeded. It also sets isUnsFile and mFrameCounter, which
	  * the four-argument downLoad reads for progress.
	  */
	 private void downLoad(CommunicationManagerBase channel,
			 byte[] fileData,final DownloadCallback downloadCallback){

		int dataLen = fileData.length;
    	mRevLen = 0;
    	for(int i=0;i<mReceiveBuffer.length;i++){
    		mReceiveBuffer[i] = 0;
		}
		String fileTypeString = null;
		byte[] typeArray = new byte[16];
		int fileTypeInt;
		// Tags are tested in order and the first match wins: a header containing both "PAR" and
		// "FONT" becomes PARA. An unknown header is sent as NO_SUPPORT ('N'). A decoding exception
		// gives -1, which the four-argument downLoad rejects with -5.
		if(0 == mFileMode){
	    	for(int i=0;i< 16; i++){
	    		typeArray[i] = fileData[i];
	    	}
	    	try { 
				fileTypeString = new String(typeArray,new String("UTF-8"));
				BtLog.d(TAG, LogUtils.getPrefix()+"fileTypeString="+fileTypeString);
				if(fileTypeString.contains("CTRL")){
					BtLog.d(TAG, LogUtils.getPrefix()+"file is CTRL file");
					fileTypeInt = TYPE_CTRL;
				}
				else if(fileTypeString.contains("USER")){
					BtLog.d(TAG, LogUtils.getPrefix()+"file is USER file");
					fileTypeInt = TYPE_USER;
				}
				else if(fileTypeString.contains("PAR")){
					BtLog.d(TAG, LogUtils.getPrefix()+"file is PARA file");
					fileTypeInt = TYPE_PARA;
				}
				else if(fileTypeString.contains("LANDI-UNS")){
					BtLog.d(TAG, LogUtils.getPrefix()+"file is UNS file");
					fileTypeInt = TYPE_UNS;
				}
				else if(fileTypeString.contains("FONT")){
					BtLog.d(TAG, LogUtils.getPrefix()+"file is FONT file");
					fileTypeInt = TYPE_FONT;
				}
				else if(fileTypeString.contains("USCFG")){
					BtLog.d(TAG, LogUtils.getPrefix()+"file is USCFG file");
					fileTypeInt = TYPE_USCFG;
				}
				else if(fileTypeString.contains("DBCFG")){
					BtLog.d(TAG, LogUtils.getPrefix()+"file is DBCFG file");
					fileTypeInt = TYPE_DBCFG;
				}
				else if(fileTypeString.contains("PMPT")){
					BtLog.d(TAG, LogUtils.getPrefix()+"file is PROMPT file");
					fileTypeInt = TYPE_PROMPT;
				}
				else if(fileTypeString.contains("BTFW")){
					BtLog.d(TAG, LogUtils.getPrefix()+"file is BTFW file");
					fileTypeInt = TYPE_BTFW;
				}
				else if(fileTypeString.contains("GM")){
					BtLog.d(TAG, LogUtils.getPrefix()+"file is GM file");
					fileTypeInt = TYPE_GM;
				}
				else {//没有支持的文件类型，直接下载
					BtLog.e(TAG, LogUtils.getPrefix()+"no surport type, set type=NO_SUPPORT, then download it to mPOS directly");
					fileTypeInt =  TYPE_NO_SUPPORT;
				}
			} catch (UnsupportedEncodingException e3) {
				e3.printStackTrace();
				BtLog.e(TAG, LogUtils.getPrefix()+"download:UnsupportedEncodingException");
				fileTypeInt = -1;
			}
		}
		else if(1 == mFileMode){
			fileTypeInt = TYPE_NLP;
		}
		else{
			fileTypeInt = -1;
		}
		
		int fileNum;
		int i;
		
		if(fileTypeInt == TYPE_UNS){
			//从uns包的头中得到文件数量
			isUnsFile=true;

			// The UNS header and table start at 128 bytes, so shorter data is reported as -9.
			if(dataLen < 128){
				BtLog.e(TAG, LogUtils.getPrefix()+"uns header too short,dataLen="+dataLen);
				mSendBuffer.clear();
				mRevLen = 0;
				new DownloadNotifier(this, ERR_CODE_NEG9).start();
				return ;
			}
			// The stored CRC is at byte 16 (low) and 17 (high) and covers byte 18 to the end, as
			// filterSubFiles writes it.
			byte crc16_low = fileData[16];//获取校验码
	    	byte crc16_hi = fileData[17];
	    	// Little-endian count, checked against the data length before the table is read.
	    	int fileNumTmpHi=((int)fileData[19]<<8)&0xff00;
			int fileNumTmpLo=((int)fileData[18])&0xff;			
			fileNum=fileNumTmpLo+fileNumTmpHi;
			if(!isWithin(128, fileNum*32, dataLen)){
				BtLog.e(TAG, LogUtils.getPrefix()+"uns file table out of range,fileNum="+fileNum);
				mSendBuffer.clear();
				mRevLen = 0;
				new DownloadNotifier(this, ERR_CODE_NEG9).start();
				return ;
			}
			BtLog.d(TAG, LogUtils.getPrefix()+"rawFileData[16]="+fileData[16]+",rawFileData[17]="+fileData[17]+",rawFileData[18]="+fileData[18] +",rawFileData[19]="+fileData[19] );
			BtLog.d(TAG, LogUtils.getPrefix()+"((int)rawFileData[18])&0xff="+(fileData[18]&0xff) ); 
			BtLog.d(TAG, LogUtils.getPrefix()+"fileNum="+fileNum);
			BtLog.d(TAG, LogUtils.getPrefix()+"uns_CRC16_hi="+crc16_hi+",uns_CRC16_low="+crc16_low);
			
			// Copy of bytes 18 to the end, the span the stored CRC covers.
			byte[] unssig = new byte[dataLen-16-2];
			for(i= 16+2;i<dataLen;i++){
				unssig[i-18]=fileData[i];
			}
			//计算uns包的校验码
	    	Crc16Calculator crc16=new Crc16Calculator();
	    	short uns_CRC16 = crc16.CRC16(unssig);
	    	byte cac_uns_CRC16_low = (byte)(uns_CRC16 & 0xff);
	    	byte cac_uns_CRC16_hi = (byte)((uns_CRC16>>8)&0xff);
	    	BtLog.d(TAG, LogUtils.getPrefix()+"cac_uns_CRC16_hi="+(cac_uns_CRC16_hi&0xff)+",cac_uns_CRC16_low="+(cac_uns_CRC16_low&0xff)+",cac_uns_CRC16="+(uns_CRC16&0xffff) );

			if( (cac_uns_CRC16_low !=crc16_low) || (cac_uns_CRC16_hi != crc16_hi)){
				BtLog.e(TAG, LogUtils.getPrefix()+"uns CRC wrong");
				mSendBuffer.clear();
				mRevLen = 0;
				new DownloadNotifier(this, ERR_CODE_NEG9).start();
				return ; 
			}
			
			// First pass: every sub file is validated and counted before anything is sent, so a
			// bad entry aborts with nothing transmitted.
			allFileTotalFrame=0;
			mFrameCounter=0;
			for(i=0;i<fileNum;i++){		

				int k=i*32; 
				int byte3_t = fileData[k+128+3];
				int byte2_t = fileData[k+128+2];
				int byte1_t = fileData[k+128+1];
				int byte0_t = fileData[k+128];
				int byte4_t = fileData[k+128+4];
				int byte5_t = fileData[k+128+5];
				int byte6_t = fileData[k+128+6];
				int byte7_t = fileData[k+128+7];
							
				byte3_t = 0xff & byte3_t;
				byte2_t = 0xff & byte2_t;
				byte1_t = 0xff & byte1_t;
				byte0_t = 0xff & byte0_t;
				
				byte4_t = 0xff & byte4_t;
				byte5_t = 0xff & byte5_t;
				byte6_t = 0xff & byte6_t;
				byte7_t = 0xff & byte7_t;
				
				byte3_t <<= 24;
				byte2_t <<= 16;
				byte1_t <<= 8;
				
				byte7_t <<= 24;
				byte6_t <<= 16;
				byte5_t <<= 8;						
				
				// The shifted bytes are added rather than OR-ed; because each sits in its own byte
				// position, the value is the same little-endian offset or length.
				int fileOffSet = byte3_t+byte2_t+byte1_t+byte0_t;
				int fileLen = byte7_t+byte6_t+byte5_t+byte4_t;
				// Each sub file must lie inside the package and be at least 16 bytes long, because
				// its type is read from its first 16 bytes.
				if(!isWithin(fileOffSet, fileLen, dataLen) || fileLen < 16){
					BtLog.e(TAG, LogUtils.getPrefix()+"k="+i+",sub file out of range,fileOffSet="+fileOffSet+",fileLen="+fileLen);
					mSendBuffer.clear();
					mRevLen = 0;
					new DownloadNotifier(this, ERR_CODE_NEG5).start();
					return ;
				}
				
				//若是参数文件，如果大小大于8K，则强制改为8K大小
				BtLog.d(TAG, LogUtils.getPrefix()+"k="+i+",fileOffSet="+fileOffSet+",fileLen="+fileLen);
	        	//提取文件类型的名称。
				for(int j=0;j< 16; j++){
	        		typeArray[j] = fileData[j+fileOffSet];
	        	}
				try { 
					fileTypeString = new String(typeArray,new String("UTF-8"));
					BtLog.d(TAG, LogUtils.getPrefix()+"k="+i+",fileTypeString="+fileTypeString);
					if(fileTypeString.contains("CTRL")){
						BtLog.d(TAG, LogUtils.getPrefix()+"k="+i+",file is CTRL file");
					}
					else if(fileTypeString.contains("USER")){
						BtLog.d(TAG, LogUtils.getPrefix()+"k="+i+",file is USER file");
					}
					else if(fileTypeString.contains("PAR")){//PARA参数文件
						BtLog.d(TAG, LogUtils.getPrefix()+"k="+i+",file is PARA file");
						// The 8192-byte cap also limits the frame count, so a 10000-byte PARA sub
						// file counts 2 frames, not 3.
						if (fileLen>8192) {
							BtLog.d(TAG, LogUtils.getPrefix()+"k="+i+",PARA file--fileLen="+fileLen+",set it to 8192");
							fileLen = 8192; 
						}
						else {
							BtLog.d(TAG, LogUtils.getPrefix()+"k="+i+",PARA file--fileLen="+fileLen);
						}
					}
					else if(fileTypeString.contains("FONT")){
						BtLog.d(TAG, LogUtils.getPrefix()+"k="+i+",file is FONT file");
					}
					else if(fileTypeString.contains("USCFG")){
						BtLog.d(TAG, LogUtils.getPrefix()+"k="+i+",file is USCFG file");
					}
					else if(fileTypeString.contains("DBCFG")){
						BtLog.d(TAG, LogUtils.getPrefix()+"k="+i+",file is DBCFG file");
					}
					else if(fileTypeString.contains("PMPT")){
						BtLog.d(TAG, LogUtils.getPrefix()+"k="+i+",file is PROMPT file");
					}
					else if(fileTypeString.contains("BTFW")){
						BtLog.d(TAG, LogUtils.getPrefix()+"k="+i+",file is BTFW file");
					}
					else if(fileTypeString.contains("GM")){
						BtLog.d(TAG, LogUtils.getPrefix()+"k="+i+",file is GM file");
					}
					else{ //none of above
						BtLog.e(TAG, LogUtils.getPrefix()+"k="+i+",no surport type--0");
						mSendBuffer.clear(); 
				    	mRevLen = 0;			    	
				    	new DownloadNotifier(this, ERR_CODE_NEG5).start();
						return ;
					}
				} catch (UnsupportedEncodingException e3) {
					e3.printStackTrace();
					BtLog.e(TAG, LogUtils.getPrefix()+"i=0,UnsupportedEncodingException--11");
				}
				//多少帧= 文件长度/帧大小 （向上取整）
				int singleFileTotalFrame=(fileLen+FRAME_SIZE-1)/FRAME_SIZE;
				allFileTotalFrame=allFileTotalFrame+singleFileTotalFrame;
				BtLog.d(TAG, LogUtils.getPrefix()+"k="+i+",fileLen="+fileLen+",singleFileTotalFrame="+singleFileTotalFrame);
			}
			BtLog.d(TAG, LogUtils.getPrefix()+"AllFileTotalFrame="+allFileTotalFrame);
			
	        //发送0x70及uns包中的校验码
	        mSendBuffer.clear();
	    	// 0x70 plus the header CRC (high, low). Only the send confirmation is awaited; no
	    	// reply is read.
	    	mSendBuffer.add((byte)0x70);
			mSendBuffer.add(crc16_hi);
			mSendBuffer.add(crc16_low);
			channel.exchangeData(mSendBuffer, 3000, this);
			BtLog.d(TAG, LogUtils.getPrefix()+"mSendOkCondition block");
			boolean bsuc = mSendOkCondition.block(3000);
			mSendOkCondition.close();
			BtLog.d(TAG, LogUtils.getPrefix()+"mSendOkCondition close");
			if(!((true == bsuc)&(mSedErrCode == 0))){
				BtLog.d(TAG, LogUtils.getPrefix()+"onSendOk not called, failed");
				mSendBuffer.clear();
				mRevLen = 0;
				new ErrorDispatchThread(this).start();
				return;//返回失败
			}
			BtLog.d(TAG, LogUtils.getPrefix()+"mDownLoadCondition block");
			
			//依次下载uns包中的各个文件
			for(i=0;i<fileNum;i++){
				int k=i*32;
				int fileOffSet = ((fileData[k+128+3]&0xff)<<24)+((fileData[k+128+2]&0xff)<<16)
						+((fileData[k+128+1]&0xff)<<8)+(fileData[k+128]&0xff);
				int fileLen = ((fileData[k+128+7]&0xff)<<24)+((fileData[k+128+6]&0xff)<<16)
						+((fileData[k+128+5]&0xff)<<8)+(fileData[k+128+4]&0xff);
				BtLog.d(TAG, LogUtils.getPrefix()+"i="+i+",fileOffSet="+fileOffSet+",fileLen="+fileLen);
				// The full sub file is copied first; a PARA file is cut to its capped length
				// further down.
				byte[] subFileData = new byte[fileLen];
				for(int j=fileOffSet;j<fileOffSet+fileLen;j++){
					subFileData[j-fileOffSet] = fileData[j];
				}
				for(int j=0;j< 16; j++){
	        		typeArray[j] = subFileData[j];
	        	}
				int subFileType = -1;
				try { 
					fileTypeString = new String(typeArray,new String("UTF-8"));
					BtLog.d(TAG, LogUtils.getPrefix()+"i="+i+",fileTypeString="+fileTypeString);
					if(fileTypeString.contains("CTRL")){
						BtLog.d(TAG, LogUtils.getPrefix()+"i="+i+",file is CTRL file");
						subFileType = TYPE_CTRL;
					}
					else if(fileTypeString.contains("USER")){
						BtLog.d(TAG, LogUtils.getPrefix()+"i="+i+",file is USER file");
						subFileType = TYPE_USER;
					}
					else if(fileTypeString.contains("PAR")){//PARA参数文件
						BtLog.d(TAG, LogUtils.getPrefix()+"i="+i+",file is PARA file");
						if (fileLen>8192) {
							BtLog.d(TAG, LogUtils.getPrefix()+"i="+i+",PARA file--fileLen="+fileLen+",set it to 8192");
							fileLen = 8192; 
						}
						else {
							BtLog.d(TAG, LogUtils.getPrefix()+"i="+i+",PARA file--fileLen="+fileLen);
						}
						subFileType = TYPE_PARA;
					}
					else if(fileTypeString.contains("FONT")){
						BtLog.d(TAG, LogUtils.getPrefix()+"i="+i+",file is FONT file");
						subFileType = TYPE_FONT;
					}
					else if(fileTypeString.contains("USCFG")){
						BtLog.d(TAG, LogUtils.getPrefix()+"i="+i+",file is USCFG file");
						subFileType = TYPE_USCFG;
					}
					else if(fileTypeString.contains("DBCFG")){
						BtLog.d(TAG, LogUtils.getPrefix()+"i="+i+",file is DBCFG file");
						subFileType = TYPE_DBCFG;
					}
					else if(fileTypeString.contains("PMPT")){
						BtLog.d(TAG, LogUtils.getPrefix()+"i="+i+",file is PROMPT file");
						subFileType = TYPE_PROMPT;
					}
					else if(fileTypeString.contains("BTFW")){
						BtLog.d(TAG, LogUtils.getPrefix()+"i="+i+",file is BTFW file");
						subFileType = TYPE_BTFW;
					}
					else if(fileTypeString.contains("GM")){
						BtLog.d(TAG, LogUtils.getPrefix()+"i="+i+",file is GM file");
						subFileType = TYPE_GM;
					}
					else{ //none of above
						BtLog.e(TAG, LogUtils.getPrefix()+"i="+i+",no surport type--0");
						mSendBuffer.clear(); 
				    	mRevLen = 0;			    	
				    	new DownloadNotifier(this, ERR_CODE_NEG5).start();
						return ;
					}
				} catch (UnsupportedEncodingException e3) {
					e3.printStackTrace();
					BtLog.e(TAG, LogUtils.getPrefix()+"i="+i+",UnsupportedEncodingException--11");
				}
				// A PARA sub file sends only its first fileLen bytes, at most 8192.
				if(subFileType == TYPE_PARA){
					byte[] paraData = new byte[fileLen];//用于存截取8k
					for(int j=0;j<fileLen;j++){
						paraData[j] = subFileData[j];
					}
					// A failed sub file stops the loop, leaving i below fileNum so the final check
					// reports failure.
					if(0 != downLoad(channel, paraData, subFileType, fileLen)){
						break;
					}
				}
				else if(0 != downLoad(channel, subFileData, subFileType, fileLen)){
					break;
				}
				// Adds this sub file's frames after it succeeds; the next sub file's progress uses
				// the running total as its mtotalframe.
				mFrameCounter = mFrameCounter + (fileLen+FRAME_SIZE-1)/FRAME_SIZE;
			}
		}
		else{
			BtLog.d(TAG, LogUtils.getPrefix()+"not uns file");
			//计算文件的校验和
	    	Crc16Calculator crc16=new Crc16Calculator();
	    	short data_CRC16 = crc16.CRC16(fileData);
	    	byte data_CRC16_low = (byte)(data_CRC16 & 0xff);
	    	byte data_CRC16_hi = (byte)((data_CRC16>>8)&0xff);
	    	BtLog.d(TAG, LogUtils.getPrefix()+"0x70+crc-- data_CRC16 = " + (data_CRC16&0xffff)  + ",data_CRC16_hi=" + (data_CRC16_hi&0xff) +",data_CRC16_low="+(data_CRC16_low&0xff));
	        mSendBuffer.clear(); //发送缓存
	    	mSendBuffer.add((byte)0x70);
			mSendBuffer.add(data_CRC16_hi);
			mSendBuffer.add(data_CRC16_low);  
			channel.exchangeData(mSendBuffer, 3000, this);
			BtLog.d(TAG, LogUtils.getPrefix()+"mSendOkCondition block");
			boolean bsuc = mSendOkCondition.block(3000);
			mSendOkCondition.close();
			BtLog.d(TAG, LogUtils.getPrefix()+"mSendOkCondition close");
			if(!((true == bsuc)&(mSedErrCode == 0))){   //检测通信失败					 				    
				BtLog.d(TAG, LogUtils.getPrefix()+"onSendOk not called, failed-");
	        	mSendBuffer.clear();
	        	mRevLen = 0;
	        	new ErrorDispatchThread(this).start();
	            return;
	        }
			
			BtLog.d(TAG, LogUtils.getPrefix()+"mDownLoadCondition block");
			mFrameCounter=0;
			isUnsFile = false;
			fileNum = 1;
			// PARA data is cut to min(dataLen, 8192); a 10000-byte file sends 8192 bytes in 2
			// frames.
			if(fileTypeInt==TYPE_PARA){//PARA参数文件
				int filelen = 8192;
				if (dataLen>8192) {
					BtLog.d(TAG, LogUtils.getPrefix()+"PARA file--size="+dataLen+",set it to 8192");
				}
				else {
					BtLog.d(TAG, LogUtils.getPrefix()+"PARA file--fileLen="+dataLen);
					filelen =dataLen;
				}
				allFileTotalFrame=(filelen+FRAME_SIZE-1)/FRAME_SIZE;
				BtLog.d(TAG, LogUtils.getPrefix()+"AllFileTotalFrame="+allFileTotalFrame);
				
				byte[] fileDataNew = new byte[filelen];//用于存截取8k
				for (int j = 0; j < filelen; j++) {
	        		fileDataNew[j] = fileData[j];
				}
				
				// i is set to 1 on success, so the shared check i == fileNum works for both
				// branches.
				if (0 == downLoad(channel, fileDataNew, fileTypeInt, filelen)) {
					i=1;
				}
				else {
					i=0;
				}
			}
			else {
				allFileTotalFrame=(dataLen+FRAME_SIZE-1)/FRAME_SIZE;
				BtLog.d(TAG, LogUtils.getPrefix()+"AllFileTotalFrame="+allFileTotalFrame);
				if (0 == downLoad(channel, fileData, fileTypeInt, dataLen)) {
					i=1;
				}
				else {
					i=0;
				}
			}
		}
		BtLog.d(TAG, LogUtils.getPrefix()+"fileNum="+fileNum+",i="+i);
		// endFrame goes out only after every file succeeded. Only its send confirmation is
		// awaited; SUCCESS and closeResource follow with no reply read.
		if(i==fileNum){
			mSendBuffer.clear();
			for(int ll=0;ll<endFrame.length;ll++){
				mSendBuffer.add(endFrame[ll]);
			}
			channel.exchangeData(mSendBuffer, 3000, this);
			BtLog.d(TAG, LogUtils.getPrefix()+"mSendOkCondition block");
			boolean bsuc = mSendOkCondition.block(3000);
			mSendOkCondition.close();
			BtLog.d(TAG, LogUtils.getPrefix()+"mSendOkCondition close");
			if((true == bsuc)&(mSedErrCode == 0)){
				//检测一条发送命令成功
	    		BtLog.d(TAG, LogUtils.getPrefix()+"mDownLoadCondition block");
		   			BtLog.d(TAG, LogUtils.getPrefix()+"Download successful");
					mSendBuffer.clear();
					mRevLen = 0;
					new DownloadNotifier(this, DownloadNotifier.SUCCESS).start();
	        		channel.closeResource();
	        		return;
			}
			else{
				BtLog.d(TAG, LogUtils.getPrefix()+"onSendOk not called, failed");
	        	mSendBuffer.clear();
	        	mRevLen = 0;
	        	
	        	new ErrorDispatchThread(this).start();
	        	return;//返回失败
			}
		}
		else{
			// This branch starts no notifier itself; every ERR_FAILED return of the four-argument
			// downLoad has already started one.
			BtLog.d(TAG, LogUtils.getPrefix()+"Download failed--"+i+" files downloaded");
			mSendBuffer.clear();
			mRevLen = 0;
		}
	}
	 
	/**
	 * Only raises the flag. It takes effect at the next fragment of downloadUnsFile; the legacy
	 * paths never read it.
	 */
	public void requestSuspend()
	{
		BtLog.d(TAG, LogUtils.getPrefix()+"set bDownloadSuspend = true");
		mbSuspend = true;
	}
	/**
	 * 下载前先清除设备缓存
	 */
	public void downloadAndClear(CommunicationManagerBase channel, String filePath,final DownloadCallback downloadCB){
     
		// mbClear is read only in downloadUnsFile. Since downloadFile runs the whole transfer
		// before returning, the flag is reset once the transfer is over.
		BtLog.d(TAG, LogUtils.getPrefix()+"set bDownloadClear = true");
		mbClear = true;
		downloadFile(channel, filePath, downloadCB);
		mbClear = false;
		return;
	} 
	/**  
	 * 按硬件配置过滤子文件后下载
	 */
	public void downloadWithConfig(CommunicationManagerBase channel, String filePath,final DownloadCallback downloadCB,String config){
    
		// Same channel checks and setup as downloadFile, followed by the filtered legacy download.
		// When bAbroadVersion is true it releases the receive thread and returns with no report.
		BtLog.d(TAG, LogUtils.getPrefix()+"downLoad(mManager, path, dlCB, hardcfg) begin");
		BtLog.d(TAG, LogUtils.getPrefix()+"filePath="+filePath+",hardcfg="+config);
		mCallback = downloadCB;
		// A disconnected channel is reported through ConnectErrorThread before any state is set
		// up.
		if(!channel.isConnected()){
			BtLog.e(TAG, LogUtils.getPrefix()+"device is not open");
			new ConnectErrorThread(this).start();
    		return;
		}
		
		
		// getCommunicationMode() must return 1, otherwise -7 is reported.
		if(channel.getCommunicationMode()!=1)
		{	
			BtLog.e(TAG, LogUtils.getPrefix()+"Communication Mode is not MODE_DUPLEX");
			new DownloadNotifier(this, ERR_CODE_NEG7).start();
    		return;
		}
		
		
		if(channel.getDeviceCommunicationChannel()==CommunicationManagerBase.DeviceCommunicationChannel.AUDIOJACK){
			mSendTimeout=25000;	
			BtLog.d(TAG,  LogUtils.getPrefix()+"sendTimeout="+mSendTimeout);
		}
		else{
			mSendTimeout=3000;
			BtLog.d(TAG,  LogUtils.getPrefix()+"sendTimeout="+mSendTimeout);
		}
		
		mSedErrCode = 0;

		// New condition variables for each run, so an opening left over from an earlier run cannot
		// satisfy a wait in this one.
		mDataReadCondition = new ConditionVariable();
		mSendOkCondition = new ConditionVariable();
		//启动接收线程
		BtLog.e(TAG, LogUtils.getPrefix()+"creat receiveDataThread");
		// Started before the first exchange; each branch below calls releaseReceiveThread once the
		// blocking transfer returns.
		mReceiveThread = new DownloadEventNotifier(this);
		mReceiveThread.start();

		if(!bAbroadVersion){
			BtLog.d(TAG,  LogUtils.getPrefix()+"bAbroadVersion=false,old protocal");
			downloadWithHardConfig(channel, filePath, downloadCB, config);
			
			releaseReceiveThread();
			return ;
		}

		else{
			BtLog.d(TAG,  LogUtils.getPrefix()+"no support");
			//协议暂不支持
			releaseReceiveThread();
			return ;
		}
		
		
	}

	/**
	 * Entry point for a plain download: checks the channel, sets the send timeout, creates the
	 * conditions and starts the receive thread. It then runs the legacy path, or, when
	 * bAbroadVersion is true, probes with 0x80 and uses downloadUnsFile on a valid reply or the
	 * legacy path on silence.
	 */
	public void downloadFile(CommunicationManagerBase channel, String filePath,final DownloadCallback downloadCB){
     
		BtLog.d(TAG, LogUtils.getPrefix()+"downLoad(mManager, path, dlCB) begin");
		mCallback = downloadCB;
		int i = 0;
		// Check device state. Device connection state and communication mode if OK.
		if(!channel.isConnected()){
			BtLog.e(TAG, LogUtils.getPrefix()+"device is not open");
			new ConnectErrorThread(this).start();
    		return;
		}
		if(channel.getCommunicationMode()!=1)
		{	
			BtLog.e(TAG, LogUtils.getPrefix()+"Communication Mode is not MODE_DUPLEX");
			new DownloadNotifier(this, ERR_CODE_NEG7).start();
    		return;
		}
		
		//判断是通过什么方式通信的
		if(channel.getDeviceCommunicationChannel()==CommunicationManagerBase.DeviceCommunicationChannel.AUDIOJACK){
			mSendTimeout=25000;	
			BtLog.d(TAG, LogUtils.getPrefix()+"sendTimeout="+mSendTimeout);
		}
		else{
			mSendTimeout=3000;
			BtLog.d(TAG, LogUtils.getPrefix()+"sendTimeout="+mSendTimeout);
		}
		
		mSedErrCode = 0;

		mDataReadCondition = new ConditionVariable();
		mSendOkCondition = new ConditionVariable();
		//启动接收线程
		BtLog.e(TAG, LogUtils.getPrefix()+"creat receiveDataThread");
		mReceiveThread = new DownloadEventNotifier(this);
		mReceiveThread.start();
		if(!bAbroadVersion){//old protocal
			BtLog.d(TAG, LogUtils.getPrefix()+"bAbroadVersion=false,old protocal");
			downloadLegacy(channel, filePath, downloadCB);
			//下载完成后释放接收线程
			releaseReceiveThread();
			return ;
		}
		//检查设备协议版本，发送0x80
		mSendBuffer.clear();
		mSendBuffer.add((byte)(0x80));
		boolean bsuc = false;
		for(i=0;i<mReceiveBuffer.length;i++){
			mReceiveBuffer[i] = 0;
		}
		mRevLen = 0;
		channel.exchangeData(mSendBuffer, 3000, this);
		BtLog.d(TAG, LogUtils.getPrefix()+"mSendOkCondition block");
		bsuc = mSendOkCondition.block(3000);
		mSendOkCondition.close();
		BtLog.d(TAG, LogUtils.getPrefix()+"mSendOkCondition close");
		if((true == bsuc)&(mSedErrCode == 0)){
			BtLog.d(TAG, LogUtils.getPrefix()+"mDataReadCondition block");
			bsuc = mDataReadCondition.block(3000);
			mDataReadCondition.close();
			BtLog.d(TAG, LogUtils.getPrefix()+"mDataReadCondition close");
			if(bsuc == false){
				BtLog.e(TAG, LogUtils.getPrefix()+"old protocal");
				downloadLegacy(channel, filePath, downloadCB);
				releaseReceiveThread();
				return ;
			}
			else{ 
				// A reply shorter than 2 bytes is reported as -8 without any download.
				if(mRevLen < 2){
					BtLog.e(TAG, LogUtils.getPrefix()+"downloadRcvLen<2");
					releaseReceiveThread();
					new DownloadNotifier(this, ERR_CODE_NEG8).start();
					return ;
				}
				byte tmprcv1=mReceiveBuffer[0];
				byte tmprcv2=mReceiveBuffer[1];
				if(((tmprcv1&0xff)!=0x80) && (tmprcv2!=0x01))
				{
					BtLog.e(TAG, LogUtils.getPrefix()+"(tmprcv1!=0x80)&&(tmprcv2!=0x01)");
					releaseReceiveThread();
					new DownloadNotifier(this, ERR_CODE_NEG8).start();
					return ;
				}
				downloadUnsFile(channel, filePath, downloadCB);
				releaseReceiveThread();
				return ;
			}
			
    	}
		else{
			BtLog.d(TAG, LogUtils.getPrefix()+"onSendOk not called,failed...");
			releaseReceiveThread();
			new ErrorDispatchThread(this).start();
		}
		
		
	}

	/**
	 * 通信回调
	 */
	@Override
	public void onError(int arg0, String arg1) {
		// Nothing is posted while mHandler is null, so an error arriving outside a download is
		// only logged.
		BtLog.d(TAG, "onError-code="+arg0+",msg="+arg1);
		if(mHandler!=null){
			// Errors go to the handler as FLAG_THREE with the code in arg1 and no data.
			mHandler.obtainMessage(FLAG_THREE,arg0,-1,null).sendToTarget();
		}
	}

	/**
	 * Progress events from the channel are ignored; progress is reported per frame by the senders.
	 */
	@Override
	public void onProgress(byte[] arg0) {
	}

	/**
	 * The bytes are copied into a new array before posting, so the handler gets its own array with
	 * the length in arg1.
	 */
	@Override
	public void onReceive(byte[] arg0) {
		BtLog.d(TAG, "onReceive-data="+LogUtils.toHexString(arg0,true));
		byte[] temp = new byte[arg0.length];
		int i = 0;
		for(i=0;i< temp.length;i++){
			temp[i] = arg0[i];
		}
		
		if(mHandler!=null){
			mHandler.obtainMessage(FLAG_TWO,temp.length,-1,temp).sendToTarget();
		}
	}

	/**
	 * Posts FLAG_ONE with no data.
	 */
	@Override
	public void onSendOK() {
		BtLog.d(TAG, "onSendOK");
		if(mHandler!=null){
			mHandler.obtainMessage(FLAG_ONE,-1,-1,null).sendToTarget();
		}
	}

	/**
	 * Only logged; the blocking waits rely on their own timeouts instead.
	 */
	@Override
	public void onTimeout() {
		BtLog.d(TAG, "onTimeout");

	}
}
