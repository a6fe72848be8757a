package com.evmeren.fe.commdefine.channel;

/**
 * 短信通道
 * 
 */
public class SmsChannel extends Channel
{
    
}
