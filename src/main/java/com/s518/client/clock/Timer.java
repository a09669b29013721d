package com.s518.client.clock;

/**
 * The type that TimerListener names. Nothing creates one.
 */
class Timer {
}
