// Stand-in for Leonids' ParticleModifier (not served by Maven Central): what ParticleSystem.addModifier takes.
package com.plattysoft.leonids.modifiers;

public interface ParticleModifier {
}
