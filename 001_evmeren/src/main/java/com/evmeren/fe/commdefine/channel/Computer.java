package com.evmeren.fe.commdefine.channel;

/**
 * Title: 主控计算机
 * 
 */

public class Computer
{
    
}
