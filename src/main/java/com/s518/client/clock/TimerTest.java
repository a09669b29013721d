package com.s518.client.clock;

public class TimerTest
{
  public static void main(String[] args) 
  {
   MyTimer1 f = new MyTimer1();
   f.show();
   MyTimer y =new MyTimer();
   y.displayCurrentTime();
    y.setCurrentTime();
    y.displayCurrentTime();
    y.displayCurrentTime();
    // Ends the JVM at once, closing the MyTimer1 window opened above.
    System.exit(0);
	
  }
 
}
