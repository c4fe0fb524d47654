/*
 * Three states of the controller link: closed, idle and sending.
 */
package com.dorsaza.robert.comm.control;

/**
 * 控制器的通信状态。
 */
public enum CommState
{
	STATE_CLOSE, STATE_IDLE, STATE_SENDING
}
