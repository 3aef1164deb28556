// Bukkit API stand-in.
package org.bukkit.util;

import lombok.AllArgsConstructor;

@AllArgsConstructor
public class Vector {
    private double x, y, z;

    public Vector clone() { return new Vector(x, y, z); }
    public Vector setY(double y) { this.y = y; return this; }
    public double lengthSquared() { return x * x + y * y + z * z; }
    public Vector normalize() { return multiply(1 / Math.sqrt(lengthSquared())); }
    public Vector multiply(double factor) { x *= factor; y *= factor; z *= factor; return this; }
    public Vector add(Vector v) { x += v.x; y += v.y; z += v.z; return this; }
    public String toString() { return x + "," + y + "," + z; }
}
