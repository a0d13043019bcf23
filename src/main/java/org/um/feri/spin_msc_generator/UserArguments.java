/*
 * Declares an empty public class with no fields or methods.
 */
package org.um.feri.spin_msc_generator;

public class UserArguments 
{
}
