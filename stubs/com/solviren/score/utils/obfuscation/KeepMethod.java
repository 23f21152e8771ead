// Core library stand-in: marks a method that obfuscation keeps.
package com.solviren.score.utils.obfuscation;

public @interface KeepMethod {
}
