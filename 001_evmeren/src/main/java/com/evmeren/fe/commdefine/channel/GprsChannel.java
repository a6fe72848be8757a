package com.evmeren.fe.commdefine.channel;

/**
 * GPRS通道
 * 
 */
public class GprsChannel extends Channel
{
    
}
