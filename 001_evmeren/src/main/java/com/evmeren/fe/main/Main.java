/*
 * Runs a test client. It first builds the test call and parameter objects. It then sets up the
 * shared Coherence statement and registers Listern on the Response cache. After that it calls
 * callF10 in an endless loop.
 */
package com.evmeren.fe.main;

import com.evmeren.ami.cache.CoherenceStatement;
import com.evmeren.fe.commdefine.task.FuncAggregationImpl;
import com.evmeren.fe.commdefine.task.Response;
import com.tangosol.net.CacheFactory;


public class Main {
    
    public static void main(String[] args) {
        String dbHost = "localhost";
        try {
            if(args.length>0){
                dbHost = args[0];
            }            
            TestCallParam testCallParam = new TestCallParam();
            new TestSetParam();
            
             CoherenceStatement.getSharedInstance();
             // The listener is registered before the first callF10, so cache events from that
             // point on are logged.
             CacheFactory.getCache(Response.class.getName()).addMapListener(new Listern());
            try {
                new FuncAggregationImpl();
                int i = 0;
                while(true){
                    i++;
                    System.out.println("i:" + i);
                    
                   testCallParam.callF10();
                   // 500000 ms is a pause of 500 seconds between calls. An exception or
                   // interruption ends the loop, its trace is printed and main returns.
                   Thread.sleep(500000);
                }
                
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
