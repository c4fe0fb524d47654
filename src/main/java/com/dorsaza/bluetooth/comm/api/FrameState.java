/*
 * Frame fields in the order the parser takes them: start, type, number as high then low byte,
 * length as high then low byte, data, LRC and end.
 */
package com.dorsaza.bluetooth.comm.api;

/**
 * Field of a frame the parser expects next.
 */
enum FrameState {
	STX, FRAMETYPE, FRAMENUMBER_HI, FRAMENUMBER_LO, FRAMELENGTH_HI, FRAMELENGTH_LO, FRAMEDATA, FRAMELRC, FRAMEETX
}
