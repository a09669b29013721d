/*
 * Callback interface whose one method receives a Timer.
 */
package com.s518.client.clock;

interface TimerListener 
{
  void timeElapsed(Timer t);
}
