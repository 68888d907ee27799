/*
 * Checked exception with no members or constructors of its own beyond the implicit no-argument
 * one.
 */
package ru.melritra.pan.pandorabt.net.exception;

public class LoginResponseException extends Exception {
}
