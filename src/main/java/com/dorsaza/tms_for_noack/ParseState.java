/*
 * Nine frame fields, from STX through the data and LRC to FRAMEETX.
 */
package com.dorsaza.tms_for_noack;

/**
 * Field of the frame that receiveFrame expects next.
 */
enum ParseState {
	STX, FRAMETYPE, FRAMENUMBER_HI, FRAMENUMBER_LO, FRAMELENGTH_HI, FRAMELENGTH_LO, FRAMEDATA, FRAMELRC, FRAMEETX
}
