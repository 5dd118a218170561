#!/usr/bin/env python3
"""Marks version-51 class files that carry no StackMapTable (and no Java 7 constants) as version 50, so that the
JVM verifies them by type inference, as it does Java 6 classes. Usage: frameless.py <classes dir>."""
import os
import struct
import sys

# Constant pool entry sizes after the tag byte (tag 1, Utf8, has its own length).
SIZES = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}


def frameless(data):
    """True when the class has no StackMapTable attribute name and no MethodHandle/MethodType/InvokeDynamic."""
    count = struct.unpack('>H', data[8:10])[0]
    i, n = 10, 1
    while n < count:
        tag = data[i]
        if tag == 1:
            length = struct.unpack('>H', data[i + 1:i + 3])[0]
            if data[i + 3:i + 3 + length] == b'StackMapTable':
                return False
            i += 3 + length
        else:
            if tag in (15, 16, 17, 18):
                return False
            i += 1 + SIZES[tag]
            if tag in (5, 6):
                n += 1
        n += 1
    return True


def main(root):
    changed = 0
    for folder, _, files in os.walk(root):
        for name in files:
            if not name.endswith('.class'):
                continue
            path = os.path.join(folder, name)
            with open(path, 'rb') as f:
                data = bytearray(f.read())
            if data[:4] == b'\xca\xfe\xba\xbe' and struct.unpack('>H', data[6:8])[0] == 51 and frameless(data):
                data[6:8] = struct.pack('>H', 50)
                with open(path, 'wb') as f:
                    f.write(data)
                changed += 1
    print('frameless.py: %d class files marked version 50' % changed)


if __name__ == '__main__':
    main(sys.argv[1])
