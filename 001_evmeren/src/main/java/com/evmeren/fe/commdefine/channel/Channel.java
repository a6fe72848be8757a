package com.evmeren.fe.commdefine.channel;

import java.io.Serializable;

/**
 * Title: 通道
 * 
 */
public class Channel implements Serializable
{

}
