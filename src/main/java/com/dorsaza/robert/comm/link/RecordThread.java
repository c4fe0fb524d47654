/*
 * Runs the capture loop on its own thread and coordinates with callers through the thread's own
 * monitor. run() holds that monitor for its whole life and gives it up only inside wait(). Because
 * pause(), resumeRecording() and terminate() each take the same monitor, each can proceed only
 * while the loop is parked. resumeRecording() starts or rebuilds the AudioRecord, clears paused
 * and notifies the loop. A failed start or read is reported to the Handler as message -2 or -3.
 * The expected order is start(), then resumeRecording(), and terminate() to end the thread.
 */
package com.dorsaza.robert.comm.link;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Process;

import com.dorsaza.robert.comm.control.Logger;
import com.dorsaza.robert.comm.setting.CommSetting;

import java.util.Date;

/**
 * Capture thread that reads 16-bit mono PCM from an AudioRecord and queues full blocks into an
 * AudioBuffer; it starts paused and records only after resumeRecording().
 */
public class RecordThread extends Thread{
	public static final String LOG_FILE = "I-RecordThread.txt";
	
	/**
	 * Capture rate in Hz, replaced by the receive sample rate from CommSetting; together with
	 * bufferMultiplier it sizes both the recorder and each queued block.
	 */
	protected int sampleRate			= 44100;		
	/**
	 * Factor applied to the platform minimum when sizing AudioRecord's internal buffer; the value
	 * comes from CommSetting's redundancy.
	 */
	protected int bufferMultiplier		= 4;
	protected int minBufferSize			= 0;
	protected AudioRecord audioRecord	= null;
	protected int bufferSize			= 0;			//记录录音对象的缓冲区大小bufferSize
	
	/**
	 * Queue between the capture loop, which adds one short[] per full read, and readBuffer(); the
	 * paused branch of run() and cleanup() empty it so audio from before a pause is not delivered
	 * after a resume.
	 */
	protected AudioBuffer buffer		= new AudioBuffer();
	
	protected boolean stopped			= false;
	/**
	 * Stays true until resumeRecording() has started the recorder; while it is true, run() stops
	 * the recorder and waits on this thread's monitor.
	 */
	protected boolean paused			= true;
	
	/**
	 * Milliseconds blockForStartAudioRecord keeps rebuilding the recorder before resumeRecording()
	 * gives up.
	 */
	protected long timeout				= 3 * 1000;
	
	protected Handler handler			= null;			//消息接收者,用于子线程和主线程通信 
	
	//--recorder lock 
	protected Object audioRecordLock	= new Object();
	protected Object pauseLock			= new Object();	
	
	protected int audioSource			= MediaRecorder.AudioSource.MIC;
	
	
	/**
	 * Keeps the seven listed sources and maps any other value to MIC, so for example
	 * VOICE_COMMUNICATION or an out-of-range number records from the microphone.
	 */
	protected int checkAudioSource( int value ){
		int result = value;
		switch( value ){
		case MediaRecorder.AudioSource.CAMCORDER:
		case MediaRecorder.AudioSource.DEFAULT:
		case MediaRecorder.AudioSource.MIC:
		case MediaRecorder.AudioSource.VOICE_CALL:
		case MediaRecorder.AudioSource.VOICE_DOWNLINK:
		case MediaRecorder.AudioSource.VOICE_RECOGNITION:
		case MediaRecorder.AudioSource.VOICE_UPLINK:
			break;
		default:
			result = MediaRecorder.AudioSource.MIC;
			break;
		}
		return result;
	}
	
	/**
	 * 构造函数
	 * @param setting
	 */
	public RecordThread( CommSetting setting ){
		// Only reads the settings; no AudioRecord exists until run() calls prepareThread().
		super();
		this.sampleRate			= setting.getRecvSampleRate();		//采样率
		this.bufferMultiplier	= setting.getRedundancy();
		this.handler			= setting.getHandler();
		this.audioSource		= checkAudioSource(setting.getAudioSource());
	}
	
	/**
	 * Empty synchronized(this) blocks until run() releases the monitor inside wait(), so once this
	 * returns the loop has seen the pause or is parked. The flag is set under pauseLock, so it
	 * cannot interleave with resumeRecording().
	 */
	public boolean pause(){
		synchronized( pauseLock ){
			if(!paused){
				paused = true;
			}
			synchronized( this ){
			}
			return true;
		}
	}

	/**
	 * 录音.在规定的超时时间内，如果录音不正常，就反复尝试恢复录音
	 * @param timeout
	 * @return
	 */
	protected boolean blockForStartAudioRecord( long timeout ){
		boolean result = false;
		// The first attempt reuses the existing recorder; only if it fails does the loop tear the
		// recorder down and build a new one on each pass.
		result = startAudioRecord();
		if( result ){
			return result;
		} else {
			releaseAudioRecord();
		}
		Date start = new Date();
		do{
			releaseAudioRecord();
			initAudioRecord();
			result = startAudioRecord();
			if( result ){
				break;
			}
			
			// Elapsed time is checked after each attempt, so even a timeout of 0 gets one rebuilt
			// try; with the default 3000 ms, retries run back to back until 3000 ms have passed or
			// stopped is set.
			long waitTime = new Date().getTime() - start.getTime();
			if( waitTime >= timeout ){
				Logger.shareInstance().writeLog(LOG_FILE, "blockForStartAudioRecord Timeout :" + timeout);
				break;
			}
		}while( !stopped );
		return result;
	}
	
	/**
	 * Locks are taken in the order pauseLock, then this thread's monitor, the same order pause()
	 * uses. The inner lock is free only while run() sits in wait(), so the recorder is started
	 * while the loop is parked.
	 */
	public boolean resumeRecording(){
		synchronized( pauseLock ){
			if( paused ){
				synchronized( this ){
					if( blockForStartAudioRecord( timeout ) ){
						// paused is cleared before notify(), so when run() wakes and regains the
						// monitor it sees recording enabled and goes on to read.
						paused = false;
						notify ();
						
						try {
			    		    // The sleep happens while this method still holds the monitor, so the
			    		    // woken loop cannot continue until the sleep ends and this method
			    		    // returns.
			    		    Thread.sleep( 100 );
			    		} catch( InterruptedException exc ){ 
			    		}
						
						return true;
					} else {
						// On failure paused stays true, so the loop keeps waiting, and the caller
						// gets false.
						if( handler != null ){
							// record start failed
							handler.obtainMessage( -2, 0, 0, null ).sendToTarget();
						}
					}
				}
			}else{
				// Already recording counts as success, and nothing is restarted.
				return true;
			}
			return false;
		}
	}

	/**
	 * pause() returns only once the loop is parked in wait(), so the interrupt lands there and the
	 * loop exits because stopped is set. The empty synchronized block then waits until run() has
	 * left its body, after cleanup() has released the recorder. If the thread was never started,
	 * the monitor is free and this returns at once.
	 */
	public void terminate(){
		pause();
		stopped = true;
		interrupt ();
		synchronized( this ) {
		}
	}
	
	/**
	 * Returns what AudioBuffer.take() yields, cast to short[]; each block that run() adds holds
	 * bufferSize samples.
	 */
	public short[] readBuffer(){
		return (short[])buffer.take();
	}

	public void clearBuffer(){
		if( buffer != null ){
			buffer.clear();
		}
	}


    protected void initAudioRecord(){
    	try {
    		//计算出合适的buffer大小
    		int size = minBufferSize = AudioRecord.getMinBufferSize( sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT );
    	    // getMinBufferSize reports bytes, but bufferSize is later used as a count of shorts. A
    	    // 4096-byte minimum therefore gives 4096-sample blocks (about 93 ms at 44100 Hz) and,
    	    // with multiplier 4, a 16384-byte recorder buffer. Both sizes are stored before the
    	    // constructor runs, so they change even if construction throws, while audioRecord
    	    // keeps its earlier value.
    	    bufferSize = size;
        	audioRecord = new AudioRecord( audioSource, sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, size * bufferMultiplier );
    	} catch( Exception e ){
            Logger.shareInstance().writeLog(LOG_FILE, "RecordThread : initForAudioRecord exception :" + e.toString());
    		e.printStackTrace();
    	}
    }

    /**
     * finalize()
     * @throws Throwable
     */
    @Override
    protected void finalize() throws Throwable {
    	super.finalize();
    }



    /**
     * 尝试启动录音对象的错误处理 
     * @return
     */
    protected boolean startAudioRecord(){
    	// Returns true if the recorder is already recording or reaches RECORDSTATE_RECORDING after
    	// startRecording(). Returns false for a null recorder, one not in STATE_INITIALIZED, or a
    	// start that throws or does not take effect.
    	try {
    		if ( audioRecord != null ){
    			int state = -1;
    			state = audioRecord.getRecordingState();
    			if( state == AudioRecord.RECORDSTATE_RECORDING ){
    				return true;
    			} else {
    				try {
	        			state = audioRecord.getState();
	        			if( state == AudioRecord.STATE_INITIALIZED ){
	        				audioRecord.startRecording();
	        			} else {
	        				return false;
	        			}
	        			
	        			state = audioRecord.getRecordingState();
	        			if( state == AudioRecord.RECORDSTATE_RECORDING ){
	        				return true;
	        			}
    				}catch( IllegalStateException e ){
    	                Logger.shareInstance().writeLog(LOG_FILE, "startForAudioRecord start Exception:"+e.toString());
    	                e.printStackTrace();
    				}
    				return false;
    			}
    		}
    	}catch( Exception e ){
            Logger.shareInstance().writeLog(LOG_FILE, "RecordThread : startForAudioRecord exception :" + e.toString());
    		e.printStackTrace();
    	}
    	return false;
    }

    
    /**
     * 重新启动录音对象
     * @return
     */
    protected boolean restartAudioRecord(){
    	// After the release in run(), audioRecord is null, so this first try returns false and a
    	// rebuilt recorder is always tried once, without the timed retries of
    	// blockForStartAudioRecord.
    	boolean result = startAudioRecord();
    	if( !result ){
    		releaseAudioRecord();
    		initAudioRecord();
    		result = startAudioRecord();
    	}
    	
    	return result;
    }
    

    /**
     * 停止录音
     */
    protected void stopAudioRecord(){
    	// stop() leaves the recorder reusable, so the paused loop can stop it and
    	// startAudioRecord() can start the same object again on resume.
    	try {
    		if( audioRecord != null ){
		    	int mState = audioRecord.getState();
				// Calls stop() only when the state is STATE_INITIALIZED.
				if ( mState == AudioRecord.STATE_INITIALIZED ) {
 		            try {
 		            	audioRecord.stop();
 		    		} catch( IllegalStateException e ){
 		                Logger.shareInstance().writeLog(LOG_FILE, "audioRecord stop fail,state is wrong :" + e.toString());
 		    			e.printStackTrace();
 		            }
 	  			}
    		}
    	} catch( Exception e ){
            Logger.shareInstance().writeLog(LOG_FILE, "RecordThread : stopAudioRecord exception :" + e.toString());
    		e.printStackTrace();
    	}
    }

    /**
     * 释放录音对象
     */
	protected void releaseAudioRecord(){
    	// The lock orders concurrent releases from the resumeRecording() caller and the capture thread; the
    	// null check makes a second release a no-op.
    	synchronized (audioRecordLock) {
        	try {
	    	   	if( audioRecord != null ){
       	  			stopAudioRecord();
	    	   		audioRecord.release();
	    	   		audioRecord = null;
				}
        	} catch( Exception e ){
        		Logger.shareInstance().writeLog(LOG_FILE, "RecordThread : releaseAudioRecord exception:" + e.toString());
        		e.printStackTrace();
        	}
    	}
    }
    
    protected void prepareThread() {
    	// Called from run(), so the audio priority applies to the capture thread itself rather
    	// than to the thread that called start().
    	Process.setThreadPriority( Process.THREAD_PRIORITY_AUDIO );
       	initAudioRecord();
    }


    protected void cleanup() {
       	releaseAudioRecord();
       	if( buffer != null ){
       		buffer.clear();
       	}
    }

    @Override
    public void run() {
    	// The monitor is held for the whole loop and released only inside wait(); pause(),
    	// resumeRecording() and terminate() rely on this to know the loop is parked.
    	synchronized( this ){
    		super.run();

    		try{
    			prepareThread();
    	        while( true ){
    	            // check for pause: apply changes in case of pause
    	            if( paused ){
    	            	// The recorder is stopped and queued blocks are dropped before waiting, so
    	            	// a resume starts from fresh audio.
    	            	stopAudioRecord();
    	            	if( buffer != null ) {
		                	buffer.clear();
	    	            }

            			try{
            				wait();
    	            	} catch( InterruptedException e ){
    	            		// An interrupt while stopped is still false does not exit; the loop
    	            		// carries on as if it had been notified.
    	            		if( stopped ){
    	            			break;
    	            		}
    	            	}
    	            	
    	            }
    	            
    	            if( stopped ){
    	            	break;
    	            }
    	            
    	            // A new array is made for each block, so an array already added to buffer is
    	            // never written again by this loop.
    	            short[] currReadBuffer = new short[bufferSize];
    	            int startRead=0;
    	            int readSize=0;
    	            int total=bufferSize;
    	            
    	            while(true)
    	            {
    	            	// read() may return fewer samples than requested, so the offsets advance
    	            	// until the block is full. With bufferSize 4096, reads of 3000 and then
    	            	// 1096 leave total at 0 and mark the block full.
    	            	readSize=audioRecord.read(currReadBuffer,startRead,total);
    	            	if((readSize==AudioRecord.ERROR_INVALID_OPERATION)||(readSize==AudioRecord.ERROR_BAD_VALUE)||(readSize==0))
    	            	{
    	            		// Samples already read into a partly filled block are dropped with it,
    	            		// because startRead is reset to 0.
    	            		startRead=0;
    	            		break;
    	            	}
    	            	total-=readSize;
    	            	startRead+=readSize;
    	            	if(total<=0)
    	            	{
    	            		startRead=bufferSize;
    	            		break;
    	            	}
    	            }
    	            
    	            //read()方法，一旦发现音频数据不足就阻塞
	                if( startRead > 0 ){
	                   //add to the buffer...
	    	           buffer.add( currReadBuffer );
	                } else {
	                	if( paused || stopped ){
	                		// a pause is requested: It's normal that no data is available...
	                	} else {
	        				if( handler != null ){
	        					// record read failed
	        					handler.obtainMessage( -3, 0, 0, null).sendToTarget();
	        				}
	        				// A read failure while recording is reported as -3; releasing first
	        				// leaves audioRecord null, so restartAudioRecord() goes straight to
	        				// building a new recorder.
	        				releaseAudioRecord();
	        				restartAudioRecord();
	                	}
	                }
            	}
            } catch (Exception e) {
                // Any exception that escapes the loop ends the thread; the finally block still
                // releases the recorder and clears the queue before the monitor is given up.
                e.printStackTrace();
            }
    		finally {
            	cleanup();
            }

    	}
    }
    
    

    @Override
    public synchronized void start(){
    	// Flags are reset, so the thread always begins paused and waits for resumeRecording().
    	stopped = false;
    	paused = true;
        super.start();
    }
    
}
