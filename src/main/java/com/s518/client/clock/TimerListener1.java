/*
 * Callback that ClockCanvas implements; ClockCanvas hands itself to a Timer1 at construction.
 */
package com.s518.client.clock;

interface TimerListener1 
{
  void timeElapsed(Timer1 t1);
}
