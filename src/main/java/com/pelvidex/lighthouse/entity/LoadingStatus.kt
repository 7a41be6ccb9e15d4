/*
 * The three states that LoadingEntity records and replays onto the screen.
 */
package com.pelvidex.lighthouse.entity

enum class LoadingStatus { LOADING, SUCCESS, FAILURE }
