// Brightness kernel: adds the brightness value to each colour channel, alpha kept.
// effects.BrightnessScript computes the same in Java.
#pragma version(1)
#pragma rs java_package_name(effects)

float brightnessValue;

uchar4 __attribute__((kernel)) brightness(uchar4 in) {
    float4 f4 = rsUnpackColor8888(in);
    float3 out = clamp(f4.rgb + brightnessValue, 0.0f, 1.0f);
    return rsPackColorTo8888(out.r, out.g, out.b, f4.a);
}
