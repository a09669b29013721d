/*
 * Opens a MyTimer1 clock window, runs MyTimer's display and set calls in order, then exits.
 */
package com.s518.client.clock;

public class TimerTest
{
  public static void main(String[] args) 
  {
   MyTimer1 frame = new MyTimer1();
   frame.show();
   MyTimer timer =new MyTimer();
   timer.displayCurrentTime();
    timer.setCurrentTime();
    timer.displayCurrentTime();
    timer.displayCurrentTime();
    System.exit(0);
	
  }
 
}
