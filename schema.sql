CREATE DATABASE IF NOT EXISTS student;
USE student;
CREATE TABLE IF NOT EXISTS student_1_info (
    class varchar(50),
    id int,
    name varchar(50),
    sex varchar(10),
    age int,
    secore float,
    remark varchar(255)
);
